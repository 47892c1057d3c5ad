/*
 * Wrapper built from a Context2 whose clone() delegates to duplicate() and whose get() returns the
 * inherited field a.
 */
package unnamed;

public final class CloneableRef extends BaseWrapper implements ResultSupplier2 {

    public CloneableRef(Context2 context) {
        super(context);
    }

    @Override
    public final Object clone() {
        return this.duplicate();
    }

    @Override
    public final Context2 get() {
        return this.a;
    }
}
