package entries;

// A key of the grouped maps that ObservableHolder collects.
public interface Key {
}
