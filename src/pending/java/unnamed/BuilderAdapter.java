/*
 * Concrete MessageBuilder that passes its parent straight to the superclass constructor and adds
 * nothing.
 */
package unnamed;

public final class BuilderAdapter extends MessageBuilder {
    public BuilderAdapter(BuilderParent builderParent) {
        super(builderParent);
    }
}
