package unnamed;

import android.content.Context;
import android.os.StatFs;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Reads the block size of the file system that holds the map data folder; with a minimum size
 * set, a smaller block size fails the check.
 */
public final class BlockSizeCheck extends Check {
    /** The smallest block size that passes, in bytes; zero or less accepts any size. */
    public long minSize = 4096L;

    public BlockSizeCheck(Context context, DisplayText label) {
        super(context, label);
    }

    @Override
    public CheckResult internalRunCheck(FragmentActivity act, File baseDirs) {
        long blockSize = new StatFs(baseDirs.getAbsolutePath()).getBlockSizeLong();
        String msg = blockSize + " bytes";
        setDetailsMsg(new DisplayText(msg, msg));
        return resultFromBoolean(minSize <= 0 || blockSize >= minSize);
    }
}
