/*
 * Holds one shared TextStyleKey, built eagerly from a kind-15 default factory.
 */
package unnamed;

public abstract class DefaultHolder {
    public static final TextStyleKey instance;

    static {
        DefaultValueFactory factory = new DefaultValueFactory((byte) 15);
        instance = new TextStyleKey(factory, (byte) 1);
    }
}
