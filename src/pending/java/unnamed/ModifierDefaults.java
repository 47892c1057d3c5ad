/*
 * Holds one shared ModifierSpec built with kind 12, created when the class loads.
 */
package unnamed;

public abstract class ModifierDefaults {
    public static final ModifierSpec defaultSpec = new ModifierSpec((byte) 12);
}
