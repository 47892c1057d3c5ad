package unnamed;

public final class PairedAction implements ComposeLambda0 {
    public final byte mode;
    public final ComposeLambda0 first;
    public final ComposeLambda0 second;

    public PairedAction(ComposeLambda0 first, ComposeLambda0 second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object obj) {
        Unit unit = Unit.INSTANCE;
        ComposeLambda0 second = this.second;
        ComposeLambda0 first = this.first;
        switch (this.mode) {
            case 0:
                first.apply(obj);
                second.apply(obj);
                return unit;
            default:
                first.apply(obj);
                second.apply(obj);
                return unit;
        }
    }
}
