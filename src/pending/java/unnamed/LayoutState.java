/*
 * Plain mutable holder for a dirty flag, a source and a timestamp.
 */
package unnamed;

public final class LayoutState extends StreamUtils {
    public boolean dirty;
    public o15 source;
    public long timestamp;
}
