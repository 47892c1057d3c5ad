/*
 * A y1a subclass that only passes its z3a source to the superclass.
 */
package unnamed;

public final class ScopedAdapter extends y1a {
    public ScopedAdapter(z3a source) {
        super(source);
    }
}
