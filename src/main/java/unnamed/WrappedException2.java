/*
 * Checked exception that only carries another throwable as its cause.
 */
package unnamed;

public final class WrappedException2 extends Exception {
    public WrappedException2(Throwable th) {
        super(th);
    }
}
