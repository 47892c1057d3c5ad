/*
 * Holds one shared KeyBuilder, built with argument 3 when the class first loads.
 */
package unnamed;

public abstract class Defaults8 {

    public static final KeyBuilder defaultTemplate = new KeyBuilder((byte) 3);
}
