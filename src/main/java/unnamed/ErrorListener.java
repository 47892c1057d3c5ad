package unnamed;

/** Gets the failure of a request to the app's online service; msg is null when there is no text for it. */
public interface ErrorListener {
    void onError(String msg);
}
