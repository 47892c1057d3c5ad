/*
 * Holds one shared DefaultsInstance as a static constant.
 */
package unnamed;

public abstract class Defaults9 {
    public static final DefaultsInstance DEFAULT = new DefaultsInstance();
}
