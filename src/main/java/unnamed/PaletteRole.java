/*
 * Three palette roles declared in a fixed order, so ordinals run 0, 1 and 2.
 */
package unnamed;

public enum PaletteRole {

    Primary,
    Secondary,
    Tertiary

}
