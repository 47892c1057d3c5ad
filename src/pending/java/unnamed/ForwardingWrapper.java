/*
 * A MessageBuilder subclass that adds nothing; it only passes its BuilderParent to the superclass.
 */
package unnamed;

public final class ForwardingWrapper extends MessageBuilder {
    public ForwardingWrapper(BuilderParent builderParent) {
        super(builderParent);
    }
}
