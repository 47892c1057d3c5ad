package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One row of the file browser: a file's name and its icon; rows sort by name, ignoring case.
 */
public final class FileItem implements Comparable<FileItem> {
    public final String label;
    public final Drawable icon;

    public FileItem(String label, Drawable icon) {
        this.label = label;
        this.icon = icon;
    }

    @Override
    public int compareTo(FileItem other) {
        return label.compareToIgnoreCase(other.label);
    }
}
