/*
 * Abstract holder base whose constructor hands 0, the DEFAULT_CODE value, to its parent.
 */
package unnamed;

public abstract class BaseHolder extends ParcelableBase implements HolderMarker {
    public static final int DEFAULT_CODE = 0;

    protected BaseHolder() {
        super(0);
    }
}
