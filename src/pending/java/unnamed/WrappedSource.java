/*
 * A MessageBuilder that only passes its BuilderParent to the superclass.
 */
package unnamed;

public final class WrappedSource extends MessageBuilder {
    public WrappedSource(BuilderParent builderParent) {
        super(builderParent);
    }
}
