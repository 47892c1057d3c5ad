/*
 * Holds defaultStyle, the StyleValues.standard value read when the class is initialized.
 */
package unnamed;

public abstract class Constants4 {

    public static final StyleValue defaultStyle = StyleValues.standard;
}
