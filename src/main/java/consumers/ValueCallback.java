package consumers;

// Takes each value that an observable delivers.
public interface ValueCallback {

    void onChanged(Object value);
}
