/*
 * Abstract defaults holder that exposes one shared NetworkTimeUtils constant; its constructor
 * passes null to the base.
 */
package unnamed;

public abstract class ViewDefaults extends DefaultsBase {

    public static final NetworkTimeUtils DEFAULT_SHAPE =
            new NetworkTimeUtils((byte) 19);

    protected ViewDefaults() {
        super(null);
    }
}
