/*
 * Protobuf builder for two message types chosen by kind: 0 builds a NestedEntry holding a
 * NestedValue, and any other kind builds a BytesEntry holding a ByteChunk. Both share the same
 * fields, with bitField recording whether number (bit 1) and value (bit 2) are set. Parsing,
 * message merging and cloning all go through mergeKind0 or mergeKind1, and build checks
 * initialization after buildKind0 or buildKind1 copies the fields into a new message.
 */
package unnamed;

import java.util.Objects;

public final class TypedBuilder extends ProtoBuilder implements MessageBuilderApi {

    /**
     * Fixed at construction; 0 selects the NestedEntry path and every other value the BytesEntry
     * path, so value must hold a NestedValue or a ByteChunk to match.
     */
    public final byte kind;
    /**
     * Bit 1 marks number as set and bit 2 marks value as set; other bits are ignored by both build
     * methods.
     */
    public int bitField;
    public Object value;
    public int number;

    public TypedBuilder(byte b) {
        super();
        kind = b;
    }

    @Override
    public final ProtoMessage build() {
        // Throws UninitializedException when the built message reports it is not initialized,
        // because buildKind0 and buildKind1 do no such check.
        switch (kind) {
            case 0: {
                NestedEntry entry = buildKind0();
                if (!entry.isInitialized()) {
                    throw new UninitializedException();
                }
                return entry;
            }
            default: {
                BytesEntry bytesEntry = buildKind1();
                if (bytesEntry.isInitialized()) {
                    return bytesEntry;
                }
                throw new UninitializedException();
            }
        }
    }

    @Override
    public final Object clone() {
        switch (kind) {
            case 0: {
                TypedBuilder typedBuilder2 = new TypedBuilder((byte) 0);
                // The copy starts from the default value, so mergeKind0 takes the built value
                // whole; only number and value fields whose bits are set are copied over, along
                // with the unknown fields.
                typedBuilder2.value = NestedValue.DEFAULT_INSTANCE;
                typedBuilder2.mergeKind0(buildKind0());
                return typedBuilder2;
            }
            default: {
                TypedBuilder typedBuilder = new TypedBuilder((byte) 1);
                // Same as the kind 0 copy, starting from an empty byte value so a set ByteChunk
                // simply replaces it.
                typedBuilder.value = LiteralBytes.EMPTY;
                typedBuilder.mergeKind1(buildKind1());
                return typedBuilder;
            }
        }
    }

    @Override
    public final ProtoBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ProtoParseException {
        switch (kind) {
            case 0: {
                NestedEntry parsed;
                NestedEntry partial = null;
                // If parsing fails partway, the partly read message is merged before the exception
                // is rethrown, so fields read before the error stay in this builder.
                try {
                    try {
                        parsed = new NestedEntry(input, registry);
                    } catch (ProtoParseException e) {
                        partial = (NestedEntry)e.unfinishedMessage;
                        throw e;
                    }
                } catch (Throwable e) {
                    if (partial != null) {
                        mergeKind0(partial);
                    }
                    throw e;
                }
                mergeKind0(parsed);
                return this;
            }
            default: {
                BytesEntry parsedBytes;
                BytesEntry partialBytes = null;
                try {
                    try {
                        parsedBytes = new BytesEntry(input);
                    } catch (ProtoParseException e3) {
                        partialBytes = (BytesEntry)e3.unfinishedMessage;
                        throw e3;
                    }
                } catch (Throwable e3) {
                    if (partialBytes != null) {
                        mergeKind1(partialBytes);
                    }
                    throw e3;
                }
                mergeKind1(parsedBytes);
                return this;
            }

        }

    }

    @Override
    public final ProtoBuilder mergeFromMessage(GeneratedMessage message) {
        switch (kind) {
            case 0: {
                // The cast requires a NestedEntry here and a BytesEntry for other kinds; a
                // mismatched message throws ClassCastException.
                mergeKind0((NestedEntry) message);
                return this;
            }
            default: {
                mergeKind1((BytesEntry) message);
                return this;
            }
        }
    }

    public final NestedEntry buildKind0() {
        NestedEntry entry = new NestedEntry(this);
        int n = this.bitField;
        int n2 = 0;
        // Only bits 1 and 2 reach the message, while number and value are copied even when their
        // bits are clear; for example, bitField 3 gives the message bitField 3, and bitField 4
        // gives 0.
        if ((n & 1) == 1) {
            n2 = 0 | 1;
        }
        int n3 = this.number;
        entry.number = n3;
        int n4 = 2;
        if ((n & n4) == n4) {
            n2 |= n4;
        }

        NestedValue nestedValue = (NestedValue)this.value;
        entry.value = nestedValue;
        entry.bitField = n2;
        return entry;
    }

    public final BytesEntry buildKind1() {
        BytesEntry bytesEntry = new BytesEntry(this);
        int i = this.bitField;
        // Mirrors buildKind0 bit for bit, so bitField 2 gives the message bitField 2 with number
        // still copied.
        int i2 = (i & 1) == 1 ? 1 : 0;
        int i3 = this.number;
        bytesEntry.number = i3;
        if ((i & 2) == 2) {
            i2 |= 2;
        }

        ByteChunk chunk = (ByteChunk)this.value;
        bytesEntry.value = chunk;
        bytesEntry.bitField = i2;
        return bytesEntry;
    }

    public final void mergeKind0(NestedEntry other) {
        // Merging the shared default instance changes nothing, not even unknown fields.
        if (other == NestedEntry.DEFAULT_INSTANCE) {
            return;
        }
        int i = other.bitField;
        if ((i & 1) == 1) {
            int i2 = other.number;
            this.bitField = 1 | this.bitField;
            this.number = i2;
        }

        if ((i & 2) == 2) {
            NestedValue otherValue = other.value;
            // Takes the other value as-is when this builder has no value set or holds only the
            // default; otherwise the two are merged, with the other's fields applied after this
            // builder's.
            if ((this.bitField & 2) != 2 || this.value == NestedValue.DEFAULT_INSTANCE) {
                this.value = otherValue;
            } else {
                NestedValueBuilder valueBuilder = NestedValueBuilder.newBuilder();
                valueBuilder.merge((NestedValue)this.value);
                valueBuilder.merge(otherValue);
                this.value = valueBuilder.buildPartial();
            }
            this.bitField = 2 | this.bitField;
        }

        // Unknown fields from the other message are appended after this builder's own.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }

    public final void mergeKind1(BytesEntry other) {
        if (other == BytesEntry.DEFAULT_INSTANCE) {
            return;
        }
        int i = other.bitField;
        if ((i & 1) == 1) {
            int i2 = other.number;
            this.bitField = 1 | this.bitField;
            this.number = i2;
        }

        // Unlike mergeKind0, a set ByteChunk replaces the current value instead of being merged
        // into it.
        if ((i & 2) == 2) {
            ByteChunk chunk = other.value;
            // A null chunk throws NullPointerException before bit 2 or value change, though number
            // may already have been updated above.
            Objects.requireNonNull(chunk);
            this.bitField = 2 | this.bitField;
            this.value = chunk;
        }

        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }
}
