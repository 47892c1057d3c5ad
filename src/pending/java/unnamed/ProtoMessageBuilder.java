/*
 * MessageBuilder subclass that only forwards its BuilderParent to the superclass constructor.
 */
package unnamed;

public final class ProtoMessageBuilder extends MessageBuilder
{
    public ProtoMessageBuilder(final BuilderParent builderParent) {
        super(builderParent);
    }
}
