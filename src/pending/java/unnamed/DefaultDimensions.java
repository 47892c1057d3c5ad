/*
 * Holds defaultSize, set at class load to Color3.Black.
 */
package unnamed;

public abstract class DefaultDimensions {
    public static final long defaultSize;

    static {
        int ignored = Color3.ZERO;
        defaultSize = Color3.Black;
    }
}
