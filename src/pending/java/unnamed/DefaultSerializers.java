/*
 * Two shared PhotoLinker instances created once when the class loads, one from yl.IO and one from
 * yl.Default.
 */
package unnamed;

public abstract class DefaultSerializers {
    public static final PhotoLinker defaultSerializer;
    public static final PhotoLinker ioSerializer;

    static {
        yl io = yl.IO;
        int i = ClassValueSupport.mode;
        ioSerializer = new PhotoLinker(io);
        defaultSerializer = new PhotoLinker(yl.Default);
    }
}
