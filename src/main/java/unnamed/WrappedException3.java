/*
 * Checked exception that only carries another Throwable as its cause.
 */
package unnamed;

public final class WrappedException3 extends Exception {
    public WrappedException3(Throwable origin) {
        super(origin);
    }

}
