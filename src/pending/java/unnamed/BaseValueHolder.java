package unnamed;

/**
 * Base stub class implementing [ValueContract].
 */
public abstract class BaseValueHolder extends AidlStub implements ValueContract {

    public static final int DEFAULT_TYPE = 0;

    protected BaseValueHolder() {
        super(null);
    }
}
