/*
 * Immutable value pairing a name with a size; two instances are equal when both match, and
 * hashCode combines the same two values.
 */
package unnamed;

public final class FileInfo {

    public final String name;

    public final long size;

    public FileInfo(String name, long size) {
        this.name = name;
        this.size = size;
    }

    @Override
    public final boolean equals(Object other) {
        // Checks for the same reference first, then needs a FileInfo with an equal name and the
        // same size. A null name throws here and in hashCode.
        if (this != other) {
            if (other instanceof FileInfo) {
                FileInfo that = (FileInfo) other;
                if (name.equals(that.name) && size == that.size) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int nameHash = name.hashCode();
        return Long.hashCode(this.size) + nameHash * 31;
    }

    @Override
    public final String toString() {
        return "FileInfo(name=" + name + ", size=" + size + ")";
    }
}
