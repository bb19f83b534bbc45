package adapter;

// A list item that carries an id.
public interface Identifiable {
}
