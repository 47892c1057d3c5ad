/*
 * Opens a track file for reading: after checking that it exists, is a regular file and is
 * readable, it opens a FileChannel, indexes samples through SampleIndex over the file's full size
 * and sets up a PageCache on the same channel. Any failure clears the cache, closes the channel
 * and surfaces as a TrackFileException carrying the original exception's text.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.nio.channels.FileChannel;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TrackFileReader {
    public static final Logger LOG = Logger.getLogger(TrackFileReader.class.getName());
    public final PageCache _pageIndex;
    public final FileChannel _channel;
    public final SampleIndex reader;

    static {
        new TrackFileReader();
    }

    public TrackFileReader(File file) {
        PageCache pageCache = null;
        FileChannel fileChannel = null;
        try {
            // Each check throws with its own message naming the file.
            if (!file.exists()) {
                throw new TrackFileException("file does not exist: " + file);
            }
            if (!file.isFile()) {
                throw new TrackFileException("not a file: " + file);
            }
            if (!file.canRead()) {
                throw new TrackFileException("cannot read file: " + file);
            }
            fileChannel = new FileInputStream(file).getChannel();
            this._channel = fileChannel;
            long size = fileChannel.size();
            ChannelInput input = new ChannelInput(fileChannel);
            this.reader = new SampleIndex();
            this.reader.open(input, size);
            pageCache = new PageCache(fileChannel);
            this._pageIndex = pageCache;
            file.lastModified();
        } catch (Exception e) {
            // A failure during cleanup is logged at SEVERE and does not replace the original
            // error.
            try {
                if (pageCache != null) {
                    ((PageMap) pageCache.entries).clear();
                }
                if (fileChannel != null) {
                    fileChannel.close();
                }
            } catch (Exception e2) {
                Level level = Level.SEVERE;
                String exc = e2.toString();
                LOG.log(level, exc, e2);
            }
            // Only e.toString() is carried over; the original exception is not attached as a
            // cause.
            throw new TrackFileException(e.toString());
        }
    }

    /**
     * Leaves all three fields null.
     */
    public TrackFileReader() {
        this._pageIndex = null;
        this._channel = null;
        this.reader = null;
        System.currentTimeMillis();
    }
}
