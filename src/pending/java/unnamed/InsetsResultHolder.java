/*
 * Subclass of InsetsResultBase adding only two constructors.
 */
package unnamed;

public class InsetsResultHolder extends InsetsResultBase {
    public InsetsResultHolder() {
    }

    public InsetsResultHolder(InsetsResult result) {
        super(result);
    }
}
