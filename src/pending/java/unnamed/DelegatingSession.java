package unnamed;

/**
 * Session that passes its parent to the base class.
 */
public final class DelegatingSession extends MessageBuilder {

    public DelegatingSession(BuilderParent parent) {
        super(parent);
    }
}
