/*
 * Accepts every tick and does nothing with it.
 */
package unnamed;

public final class NoOpTickListener implements TickListener {
    @Override
    public final void onTick(long j) {
    }
}
