/*
 * Ignores its argument; returns true and calls d only when f.f0(this, null, g) succeeds.
 */
package unnamed;

public final class Completer extends cna {
    public final boolean tryComplete(Object obj) {
        if (!f.f0(this, null, g)) {
            return false;
        }
        d(this);
        return true;
    }
}
