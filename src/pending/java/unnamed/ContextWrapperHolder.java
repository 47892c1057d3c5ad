/*
 * MessageBuilder subclass that only passes its BuilderParent to the superclass constructor.
 */
package unnamed;

public final class ContextWrapperHolder extends MessageBuilder {
    public ContextWrapperHolder(BuilderParent source) {
        super(source);
    }
}
