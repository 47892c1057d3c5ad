/*
 * Holds one shared Descriptor2, built once from a DefaultProvider, as a default.
 */
package unnamed;

public abstract class Defaults10 {
	public static final Descriptor2 DEFAULT_FORMAT = new Descriptor2(new DefaultProvider((byte) 8), (byte) 1);
}
