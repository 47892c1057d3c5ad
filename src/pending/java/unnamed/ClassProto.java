/*
 * Protocol-buffer message for a class: repeated functions (field 3), properties (4) and type
 * aliases (5), an optional type table (30) and an optional version requirement table (32), plus
 * extensions and unknown fields kept as raw bytes. The parsing constructor reads tags until tag 0
 * or until parseUnknownField returns false. Its finally block freezes the lists and captures
 * unknown bytes even when parsing fails. getSerializedSize and isInitialized memoize their
 * answers, and writeTo calls getSerializedSize first, then writes fields in the same order the
 * size is counted.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClassProto extends ExtendableProto {
    public static final ProtoParser PARSER = new ProtoParser((byte) 16);
    public static final ClassProto DEFAULT_INSTANCE = new ClassProto();
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 0 means false and 1 means
     * true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not computed; once set, nothing in this class clears it.
     */
    public int memoizedSerializedSize = -1;
    public final RopeByteString unknownFields;
    public List functions;
    public List properties;
    public List typeAliases;
    public TypeTableProto typeTable;
    public VersionRequirementTableProto versionRequirementTable;
    /**
     * Bit 1 marks typeTable as present and bit 2 marks versionRequirementTable; a table whose bit
     * is unset is left out of both size and output.
     */
    public int presenceBits;

    static {
        // The default instance gets shared empty lists and default tables but no presence bits, so
        // it writes none of its own fields.
        List list = Collections.EMPTY_LIST;
        DEFAULT_INSTANCE.functions = list;
        DEFAULT_INSTANCE.properties = list;
        DEFAULT_INSTANCE.typeAliases = list;
        DEFAULT_INSTANCE.typeTable = TypeTableProto.DEFAULT;
        DEFAULT_INSTANCE.versionRequirementTable = VersionRequirementTableProto.DEFAULT;
    }

    public ClassProto() {
        this.unknownFields = RopeByteString.EMPTY;
    }

    public ClassProto(ClassProtoBuilder builder) {
        super(builder);
        this.unknownFields = builder.unknownFields;
    }

    public ClassProto(CodedInput input, ExtensionLookup extensionRegistry) throws ProtoParseException {
        // Fields start at the same shared empty values as the default instance and are replaced
        // only when their tag appears.
        List list = Collections.EMPTY_LIST;
        this.functions = list;
        this.properties = list;
        this.typeAliases = list;
        this.typeTable = TypeTableProto.DEFAULT;
        this.versionRequirementTable = VersionRequirementTableProto.DEFAULT;
        boolean done = false;
        ByteStringOutput output = new ByteStringOutput((byte) 0);
        // Fields this class does not handle are copied into output through this stream, and output
        // becomes unknownFields in the finally block.
        LegendUrl unknownFieldsOutput = LegendUrl.newInstance(output, 1);
        // Bits 1, 2 and 4 record that functions, properties and typeAliases were switched to a
        // private ArrayList, so the finally block knows which lists to wrap.
        int mutableBits = 0;

        try {
            while (!done) {
                int tag = input.readTag();
                // tags encode field numbers 3, 4, 5, 30 and 32
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        done = true;
                        break;
                    // Each tag is the field number times 8 plus wire type 2 for length-delimited
                    // data: 3 * 8 + 2 = 26, 30 * 8 + 2 = 242 and 32 * 8 + 2 = 258.
                    case 26:
                        // The first element replaces the shared empty list with a new list, and
                        // later elements append to it.
                        if ((mutableBits & 1) != 1) {
                            this.functions = new ArrayList<>();
                            mutableBits |= 1;
                        }

                        this.functions.add(input.readMessage(FunctionProto.PARSER, extensionRegistry));
                        break;
                    case 34:
                        if ((mutableBits & 2) != 2) {
                            this.properties = new ArrayList<>();
                            mutableBits |= 2;
                        }

                        this.properties.add(input.readMessage(PropertyProto.PARSER, extensionRegistry));
                        break;
                    case 42:
                        if ((mutableBits & 4) != 4) {
                            this.typeAliases = new ArrayList<>();
                            mutableBits |= 4;
                        }

                        this.typeAliases.add(input.readMessage(TypeAliasProto.PARSER, extensionRegistry));
                        break;
                    case 242: {
                        // A singular message that appears twice is merged: if a type table was
                        // already read, the new one is merged into a builder of the old one
                        // instead of replacing it.
                        TypeTableBuilder typeTableBuilder = null;
                        if ((this.presenceBits & 1) == 1) {
                            typeTableBuilder = TypeTableProto.newBuilder(this.typeTable);
                        }

                        TypeTableProto parsedTypeTable = (TypeTableProto) input.readMessage(TypeTableProto.PARSER, extensionRegistry);
                        this.typeTable = parsedTypeTable;
                        if (typeTableBuilder != null) {
                            typeTableBuilder.mergeFrom(parsedTypeTable);
                            this.typeTable = typeTableBuilder.buildPartial();
                        }

                        this.presenceBits |= 1;
                        break;
                    }
                    case 258: {
                        VersionTableBuilder versionTableBuilder = null;
                        if ((this.presenceBits & 2) == 2) {
                            VersionRequirementTableProto current = this.versionRequirementTable;
                            // This builder is set up by hand with empty requirements, then merged
                            // with the table read earlier, then with the new one.
                            versionTableBuilder = new VersionTableBuilder((byte) 2);
                            versionTableBuilder.requirements = Collections.EMPTY_LIST;
                            versionTableBuilder.mergeFrom(current);
                        }

                        VersionRequirementTableProto parsedTable = (VersionRequirementTableProto) input.readMessage(VersionRequirementTableProto.PARSER, extensionRegistry);
                        this.versionRequirementTable = parsedTable;
                        if (versionTableBuilder != null) {
                            versionTableBuilder.mergeFrom(parsedTable);
                            this.versionRequirementTable = versionTableBuilder.buildPartial();
                        }

                        this.presenceBits |= 2;
                        break;
                    }
                    default:
                        // A false result ends parsing early; otherwise parseUnknownField has
                        // consumed the field.
                        if (!this.parseUnknownField(input, unknownFieldsOutput, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (ProtoParseException parseException) {
            // The partly built message is attached so callers can see what was read before the
            // failure.
            parseException.unfinishedMessage = this;
            throw parseException;
        } catch (IOException ioException) {
            // Other I/O errors are rewrapped with the same text and the same unfinished message.
            ProtoParseException wrapped = new ProtoParseException(ioException.getMessage());
            wrapped.unfinishedMessage = this;
            throw wrapped;
        } finally {
            // This wrapping runs even after an exception, so the message attached to a thrown
            // exception also holds unmodifiable lists.
            if ((mutableBits & 1) == 1) {
                this.functions = Collections.unmodifiableList(this.functions);
            }

            if ((mutableBits & 2) == 2) {
                this.properties = Collections.unmodifiableList(this.properties);
            }

            if ((mutableBits & 4) == 4) {
                this.typeAliases = Collections.unmodifiableList(this.typeAliases);
            }

            // A failed flush is swallowed, and unknownFields still takes whatever bytes reached
            // output.
            try {
                unknownFieldsOutput.flush();
            } catch (IOException ignored) {
                // a failed flush is ignored
            } finally {
                this.unknownFields = output.toRope();
            }

            this.makeExtensionsImmutable();
        }
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int cachedSize = this.memoizedSerializedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }

        // The size is the sum of each element's tagged size in field order; the two tables count
        // only when their presence bit is set.
        int size = 0;
        for (int i = 0; i < this.functions.size(); i++) {
            size += LegendUrl.computeMessageSize(3, (ProtoMessage) this.functions.get(i));
        }

        for (int i = 0; i < this.properties.size(); i++) {
            size += LegendUrl.computeMessageSize(4, (ProtoMessage) this.properties.get(i));
        }

        for (int i = 0; i < this.typeAliases.size(); i++) {
            size += LegendUrl.computeMessageSize(5, (ProtoMessage) this.typeAliases.get(i));
        }

        if ((this.presenceBits & 1) == 1) {
            size += LegendUrl.computeMessageSize(30, this.typeTable);
        }

        if ((this.presenceBits & 2) == 2) {
            size += LegendUrl.computeMessageSize(32, this.versionRequirementTable);
        }

        int withExtensions = this.extensionsSerializedSize() + size;
        // Extensions and raw unknown bytes are added before caching, so the cached total covers
        // everything writeTo emits.
        return this.memoizedSerializedSize = this.unknownFields.size() + withExtensions;
    }

    @Override
    public final boolean isInitialized() {
        byte cached = this.memoizedIsInitialized;
        if (cached == 1) {
            return true;
        }
        if (cached == 0) {
            return false;
        }

        // Checks each list element, then the type table if it is present, then the extensions; the
        // version requirement table is not checked here.
        for (int i = 0; i < this.functions.size(); i++) {
            if (!((FunctionProto) this.functions.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        for (int i = 0; i < this.properties.size(); i++) {
            if (!((PropertyProto) this.properties.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        for (int i = 0; i < this.typeAliases.size(); i++) {
            if (!((TypeAliasProto) this.typeAliases.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        if ((this.presenceBits & 1) == 1 && !this.typeTable.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }

        if (!this.extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final ProtoBuilderBase newBuilderForType() {
        return ClassProtoBuilder.create();
    }

    @Override
    public final ProtoBuilderBase toBuilder() {
        ClassProtoBuilder builder = ClassProtoBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(LegendUrl output) {
        // The result is discarded; the call fills the size cache before any field is written.
        this.getSerializedSize();
        MixedRoleHolder extensionWriter = new MixedRoleHolder(this);

        for (int i = 0; i < this.functions.size(); i++) {
            output.writeMessage(3, (ProtoMessage) this.functions.get(i));
        }

        for (int i = 0; i < this.properties.size(); i++) {
            output.writeMessage(4, (ProtoMessage) this.properties.get(i));
        }

        for (int i = 0; i < this.typeAliases.size(); i++) {
            output.writeMessage(5, (ProtoMessage) this.typeAliases.get(i));
        }

        if ((this.presenceBits & 1) == 1) {
            output.writeMessage(30, this.typeTable);
        }

        if ((this.presenceBits & 2) == 2) {
            output.writeMessage(32, this.versionRequirementTable);
        }

        // Extensions follow the known fields, with 200 passed as the bound to writeEntries, and
        // the raw unknown bytes come last.
        extensionWriter.writeEntries(200, output);
        output.writeRawBytes(this.unknownFields);
    }
}
