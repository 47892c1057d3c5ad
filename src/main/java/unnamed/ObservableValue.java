package unnamed;

/**
 * A view model value the screens observe.
 */
public final class ObservableValue extends StatusLiveData {
    public ObservableValue(Object value) {
        super(value);
    }
}
