/*
 * Holds one shared SettingsType built from ViewAnimations.DEFAULT when the class initialises.
 */
package unnamed;

public final class DefaultSettings {
    public static final SettingsType defaults = new SettingsType(ViewAnimations.DEFAULT, (byte) 0);
}
