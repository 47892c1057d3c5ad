/*
 * Message schema built around a message's unknown-field store. Copying merges unknown fields,
 * equality and hashing use that store alone, and the serialized size counts each stored field as a
 * message-set item and caches the total. newInstance builds from the default instance, preferring
 * its mutable-instance factory. The extension handler must be non-null at construction.
 */
package unnamed;

public final class UnknownFieldSchema implements ObjectCodec {
    public final UnknownFieldsHandler unknownFieldsSchema;
    public final ExtensionsHandler extensionSchema;
    public final MessageBase defaultInstance;

    public UnknownFieldSchema(
            UnknownFieldsHandler unknownFieldsSchema,
            ExtensionsHandler extensionSchema,
            MessageBase defaultInstance) {
        this.unknownFieldsSchema = unknownFieldsSchema;
        // getClass() acts as the null check, so a null extension handler fails here instead of
        // later.
        extensionSchema.getClass();
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void writeTo(Object message, FieldWriter writer) {
        this.extensionSchema.getClass();
        PaintFactory.requireExtendable(message);
        throw null;
    }

    @Override
    public final void copyInto(Object protoSrc, Object protoTarget) {
        SchemaHelpers.mergeUnknownFields(unknownFieldsSchema, protoSrc, protoTarget);
    }

    @Override
    public final void clearFields(Object protoMessage) {
        // The unknown-field store is marked not mutable before the extension step runs.
        unknownFieldsSchema.getClass();
        ((Context2) protoMessage).unknownFields.mutable = false;
        this.extensionSchema.getClass();
        PaintFactory.requireExtendable(protoMessage);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.extensionSchema.getClass();
        PaintFactory.requireExtendable(message);
        throw null;
    }

    @Override
    public final boolean equalsFields(Context2 protoMessage1, Context2 protoMessage2) {
        unknownFieldsSchema.getClass();
        if (!protoMessage1.unknownFields.equals(protoMessage2.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeFields(Object messageInfo, FieldReader reader, ExtensionLookup extensionRegistry) {
        this.unknownFieldsSchema.getClass();
        UnknownFieldsHandler.getBuilderFromMessage(messageInfo);
        this.extensionSchema.getClass();
        messageInfo.getClass();
        throw new ClassCastException();
    }

    @Override
    public final int hashFields(Context2 protoMessage) {
        unknownFieldsSchema.getClass();
        return protoMessage.unknownFields.hashCode();
    }

    @Override
    public final int getSerializedSize(Context2 message) {
        unknownFieldsSchema.getClass();
        UnknownFieldStore unknownFields = message.unknownFields;
        // A cachedSize of -1 means the size has not been computed yet; any other value is returned
        // directly.
        int size = unknownFields.cachedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        // Each stored field is sized as a message-set item: two group tags, the type id and the payload.
        for (int index = 0; index < unknownFields.count; index++) {
            // Shifting off the low three bits of the tag leaves the field number; tag 90 gives
            // field 11.
            int fieldNumber = unknownFields.tags[index] >>> 3;
            ByteBlock value = (ByteBlock) unknownFields.values[index];
            // tagSize(1) is doubled for the opening and closing tag of field 1; tag 2 carries the
            // field number as a varint and tag 3 the bytes value.
            int groupTagsSize = CodedSizes.tagSize(1) << 1;
            int typeIdTagSize = CodedSizes.tagSize(2);
            int headerSize = CodedSizes.uint32Size(fieldNumber) + typeIdTagSize + groupTagsSize;
            total += CodedSizes.bytesSize(3, value) + headerSize;
        }
        unknownFields.cachedSize = total;
        return total;
    }

    @Override
    public final void mergeFrom(
            Object protoMessage,
            byte[] data,
            int position,
            int limit,
            ParseContext ctx) {
        Context2 message = (Context2) protoMessage;
        // The shared EMPTY store is replaced with a fresh one so that parsing would write into
        // this message's own store rather than the shared instance.
        if (message.unknownFields == UnknownFieldStore.EMPTY) {
            message.unknownFields = UnknownFieldStore.create();
        }
        throw PaintFactory.unsupportedFor(protoMessage);
    }

    @Override
    public final Object newInstance() {
        MessageBase prototype = this.defaultInstance;
        // Context2 prototypes create a mutable instance directly; any other prototype goes through
        // a new builder and buildPartial.
        if (prototype instanceof Context2) {
            return ((Context2) prototype).newMutableInstance();
        }
        return prototype.newBuilderForType().buildPartial();
    }
}
