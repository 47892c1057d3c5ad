package unnamed;

import java.io.File;

/**
 * Stores one tile of a layer that makes its tiles itself (TiledMapLayer.createDecoder): the
 * decoder writes the tile, which then takes its place in the cache.
 */
public final class DecodingFileDownloader extends FileDownloader {
    public final Decoder decoder;

    public DecodingFileDownloader(CacheKey4 request, File destDir, Decoder decoder, DownloadCallback callback) {
        super(request, destDir, callback);
        this.decoder = decoder;
    }

    @Override
    public final void run() {
        File file = request.resolveFile(destDir);
        File temp = file != null ? decoder.tempFileFor(file) : null;
        if (file != null && decoder.writeTile(request.seedA, request.seedB, request.level, temp) && temp.renameTo(file)) {
            callback.onDownloaded(request, (int) file.length());
        } else {
            callback.onFailed(request);
        }
    }
}
