/*
 * Holds one shared ConstantValues instance, created when the class loads.
 */
package unnamed;

public abstract class Constants {
    public static final ConstantValues instance = new ConstantValues();
}
