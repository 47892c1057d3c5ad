/*
 * Message builder that passes its parent straight to MessageBuilder and adds nothing.
 */
package unnamed;

public final class ProtoBuilder2 extends MessageBuilder {
    public ProtoBuilder2(BuilderParent builderParent) {
        super(builderParent);
    }
}
