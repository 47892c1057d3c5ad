/*
 * Passes its z3a argument unchanged to the y1a constructor and adds nothing.
 */
package unnamed;

public final class SimpleWrapper extends y1a {
    public SimpleWrapper(z3a instance) {
        super(instance);
    }
}
