/*
 * A factory that null-checks the key, ignores the extras and returns a new MapBackedState on each
 * call.
 */
package unnamed;

public final class DefaultStageFactory implements ViewModelFactory {
    @Override
    public CloseableRegistry create(ModelClass key, CreationExtras extras) {
        key.getClass();
        return new MapBackedState();
    }
}
