/*
 * Holds a default index of 0 and a size packed once from four zeros.
 */
package unnamed;

public abstract class DefaultConstants
{
    public static final long DEFAULT_SIZE;
    public static final int DEFAULT_INDEX = 0;

    static {
        DEFAULT_SIZE = MetadataReader.pack(0, 0, 0, 0);
    }
}
