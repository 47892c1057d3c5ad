/*
 * Three modes that print their stored label, not the constant name; IN and INV print alike.
 */
package unnamed;

public enum Mode {
    IN(""),
    OUT("out"),
    INV("");

    public final String label;

    private Mode(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
