/*
 * Idle global state with a shared static instance.
 */
package unnamed;

public final class Idle extends GlobalState {
    public static final Idle IDLE = new Idle();

    @Override
    public final String toString() {
        return "Idle()";
    }
}
