/*
 * Abstract base for cloneable messages whose unknown fields start as UnknownFields.EMPTY.
 * Subclasses supply a builder and merging from a coded stream or from another message.
 */
package unnamed;

public abstract class MessageBase implements Cloneable, BuilderContract {
    public UnknownFields unknownFields = UnknownFields.EMPTY;

    public abstract TypeBuilder newBuilderForType();

    public abstract MessageBase mergeFromStream(CodedInput input, ExtensionLookup extensions) throws MessageParseException;

    public abstract MessageBase mergeFromMessage(SourceMessage message);
}
