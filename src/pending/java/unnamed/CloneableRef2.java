/*
 * Wraps a Context2 through BaseWrapper and returns it from get; clone returns the inherited
 * duplicate() result instead.
 */
package unnamed;

public final class CloneableRef2 extends BaseWrapper implements ResultSupplier2 {
    @Override
    public final Context2 get() {
        return context;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public CloneableRef2(Context2 context) {
        super(context);
    }
}
