/*
 * Keeps two state cells started from the same value: getValue and setValue work on the first,
 * while getResult reads the second, which setValue leaves unchanged.
 */
package unnamed;

public final class DualStateHolder extends AbstractPlayer {
    public final MutableLiveValue first;
    public final MutableLiveValue second;

    public DualStateHolder(Object initialValue) {
        super((byte) 5);
        this.first = ComposeStates.createState(initialValue);
        this.second = ComposeStates.createState(initialValue);
    }

    @Override
    public final Object getValue() {
        return this.first.getValue();
    }

    @Override
    public final Object getResult() {
        return this.second.getValue();
    }

    @Override
    public final void setValue(Object value) {
        this.first.setValue(value);
    }
}
