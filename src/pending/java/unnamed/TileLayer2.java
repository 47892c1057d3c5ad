/*
 * A tile layer backed by a local file. initialize takes the file path and bounds from a
 * LocalRenderedTCInitConfig, and isOutdated compares a file's modification time with cutoffTime.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.io.File;

public abstract class TileLayer2 extends AbstractTileLayer implements StorageProvider, FileLayer {
    public File file;
    public long cutoffTime;
    public LayerRegion bounds;
    /**
     * cutoffTime starts at -1, which keeps isOutdated false until a positive cutoff is set.
     */
    public TileLayer2() {
        super("tile_oob_black_256.png");
        this.localSource = true;
        this.cutoffTime = -1L;
    }

    @Override
    public void initialize(final Context context, final BaseTileLayer layer, final MapCallback errors) {
        super.initialize(context, layer, errors);
        // A config of any other type is reported and initialization stops, leaving file and bounds
        // as they were.
        if (!(layer instanceof LocalRenderedTCInitConfig)) {
            ErrorReporter.report("Init config must be of type LocalRenderedTCInitConfig !");
            return;
        }
        final LocalRenderedTCInitConfig config = (LocalRenderedTCInitConfig) layer;
        final String path = config.path;
        this.file = (path != null) ? new File(path) : null;
        final GeoBounds l = config.bounds;
        // A config without bounds falls back to GeoBounds.WORLD.
        this.setBounds((l != null) ? l : GeoBounds.WORLD);
        this.remoteSource = false;
        if (errors != null) {
            final File file = this.file;
            // A missing file is recorded only when an errors object is passed; initialization
            // finishes either way.
            if (file != null && !file.exists()) {
                final File file2 = this.file;
                final String message = ConcatHelpers.concat3Strings("File ", (file2 != null) ? file2.getAbsolutePath() : null, " could not be found!");
                errors.error = "File not found";
                errors.messages.add(message);
            }
        }
    }

    @Override
    public final boolean isOutdated(final Context context, final File file) {
        context.getClass();
        // File.lastModified returns 0 for a missing file, so with a positive cutoff a missing file
        // counts as outdated.
        return this.cutoffTime > 0L && file.lastModified() < this.cutoffTime;
    }

    public View createView(final Activity activity, final LayoutInflater layoutInflater) {
        return null;
    }

    @Override
    public final File getFile() {
        return this.file;
    }

    public MarkerPaints getOverlay() {
        return null;
    }
}
