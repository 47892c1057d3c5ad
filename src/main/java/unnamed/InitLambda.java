package unnamed;

/**
 * Initializer of lazily made values; kind selects what is made.
 * 27: an empty ListenerRegistry.
 */
public final class InitLambda implements Callback {
    public final byte kind;

    public InitLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object provide() {
        switch (kind) {
            case 27:
                return new ListenerRegistry();
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
