/*
 * A MessageBuilder that adds nothing; its constructor only passes the BuilderParent to the
 * superclass.
 */
package unnamed;

public final class WrappedSource2
extends MessageBuilder {
    public WrappedSource2(BuilderParent builderParent) {
        super(builderParent);
    }
}
