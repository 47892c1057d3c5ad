package unnamed;

/** What a download service offers its tasks and bound clients. */
public interface DownloadCallbacks {
    void cancelAll();

    void onDownloadStarted();

    void onQueueEmpty();
}
