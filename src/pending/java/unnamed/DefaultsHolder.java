/*
 * Holds one shared text style key of kind 1, built at class load from a lazy factory of kind 6.
 */
package unnamed;

public abstract class DefaultsHolder {
	
	public static final TextStyleKey DEFAULT_INSTANCE;

	static {
		LazyFactory factory = new LazyFactory((byte)6);
		DEFAULT_INSTANCE = new TextStyleKey(factory, (byte)1);
	}

}
