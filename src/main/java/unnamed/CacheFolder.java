package unnamed;

import java.io.File;

/**
 * A folder offered as cache root: its label, free space and whether it is the one in use.
 */
public final class CacheFolder {
    public final File file;
    public final String name;
    public final long length;
    public final boolean canRemove;
    public boolean active;
    public boolean isDefault;

    public CacheFolder(File file, String name, long length, boolean canRemove) {
        this.file = file;
        this.name = name;
        this.length = length;
        this.canRemove = canRemove;
    }
}
