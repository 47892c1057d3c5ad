/*
 * Holds a Context2 through BaseWrapper, returning it from get and cloning via copy.
 */
package unnamed;

public final class ResultWrapper extends BaseWrapper implements ValueHolder {

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Context2 get() {
        return this.value;
    }

    public ResultWrapper(Context2 value) {
        super(value);
    }
}
