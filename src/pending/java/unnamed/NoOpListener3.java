/*
 * Clearable listener whose cleared callback does nothing.
 */
package unnamed;

public final class NoOpListener3 implements ClearableListener {
    @Override
    public final void onCleared() {
    }
}
