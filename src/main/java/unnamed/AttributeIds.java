/*
 * Publishes a shared one-element table of integer attribute ids as a static array.
 */
package unnamed;

public abstract class AttributeIds {
    public static final int[] attrIds = {2130969087};
}
