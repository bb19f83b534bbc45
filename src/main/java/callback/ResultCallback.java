package callback;

// Told when a piece of work starts, how far it is, and when it completes.
public interface ResultCallback {

    void onStarted(int id);

    void onProgressUpdate(int id, float progress);

    void onCompleted(int id);
}
