package unnamed;

/** Told by a FileDownloader how its tile download ended (CacheMapAlongTrackOrRouteTask). */
public interface DownloadCallback {
    /** The tile was stored; size is the bytes written. */
    void onDownloaded(CacheKey4 request, int size);

    void onFailed(CacheKey4 request);
}
