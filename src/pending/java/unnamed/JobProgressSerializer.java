/*
 * Decodes a ten-field job progress record from JSON, using one descriptor built in the static
 * initializer and shared by every call. deserialize picks a decode mode from the descriptor's
 * kind, records the descriptor on the lexer's path and consumes the opening token. It then loops
 * over element indices, keeping each decoded field in a local and setting a matching bit in a
 * presence mask. After the closing token it drops the path entry and hands the mask and values to
 * the JobProgress constructor.
 */
package unnamed;

public final class JobProgressSerializer implements Serializer {
    private static final AnnotatedType descriptor;
    public static final JobProgressSerializer INSTANCE;

    static {
        JobProgressSerializer serializer = new JobProgressSerializer();
        // The addElement order fixes each field's index, from 0 for jobId to 9 for overallPercent,
        // and the switch below depends on it. jobId and status are added with false, the other
        // eight with true.
        Enumeration2 serialDescriptor = new Enumeration2("com.miberen.mapapp.wizard.JobProgress", serializer, 10);
        serialDescriptor.addElement("jobId", false);
        serialDescriptor.addElement("status", false);
        serialDescriptor.addElement("step", true);
        serialDescriptor.addElement("stepCount", true);
        serialDescriptor.addElement("stepName", true);
        serialDescriptor.addElement("percent", true);
        serialDescriptor.addElement("thumbUrl", true);
        serialDescriptor.addElement("convertMapUrl", true);
        serialDescriptor.addElement("errMsg", true);
        serialDescriptor.addElement("overallPercent", true);
        descriptor = serialDescriptor;
        INSTANCE = serializer;
    }

    @Override
    public final Object deserialize(DecoderState decoderState) {
        DecoderState decoderState4 = decoderState;
        AnnotatedType annotatedType = JobProgressSerializer.descriptor;
        Lexer lexer = (Lexer) decoderState.payload;
        JsonConfig jsonConfig = (JsonConfig) decoderState.config;
        ElementKind kind = annotatedType.getTypeInfo();
        // The map branch keeps this MAP value. A BaseComponent kind switches to POLY_OBJ, a list
        // kind to LIST, and any other kind to OBJ.
        DecodeMode writeMode2 = DecodeMode.MAP;
        String noHint = "";
        if (kind instanceof BaseComponent) {
            writeMode2 = DecodeMode.POLY_OBJ;
        } else if (KotlinHelpers.areEqual(kind, StructureKinds.LIST)) {
            writeMode2 = DecodeMode.LIST;
        } else if (KotlinHelpers.areEqual(kind, StructureKinds.MAP)) {
            // Map keys must be of a primitive or enum kind
            AnnotatedType keyDescriptor = DescriptorHelpers.carrierDescriptor(annotatedType.getElementDescriptor(0), jsonConfig.module);
            ElementKind keyKind = keyDescriptor.getTypeInfo();
            if (!(keyKind instanceof ScalarKind) && !KotlinHelpers.areEqual(keyKind, EnumKind.INSTANCE)) {
                String message = "Value of type '" + keyDescriptor.getSerialName()
                        + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '"
                        + keyDescriptor.getTypeInfo() + "'";
                keyDescriptor.getSerialName();
                // The hint literal is not blank, so it is appended after a newline. noHint would
                // only be used if that check found it blank.
                String fullMessage = message.concat(!StringHelpers.isBlank("Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.")
                        ? "\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
                        : noHint);
                throw new JsonFormatException(fullMessage);
            }
        } else {
            writeMode2 = DecodeMode.OBJ;
        }

        // Push the descriptor onto the lexer's path
        DecoderState path = (DecoderState) lexer.state;
        // Example: with index 2 the new depth is 3. If the slot array has length 3, resize runs
        // before the descriptor is stored at slot 3, so the write stays in bounds.
        int depth = path.index + 1;
        path.index = depth;
        if (depth == ((Object[]) path.slot).length) {
            path.resize();
        }
        ((Object[]) path.slot)[depth] = annotatedType;
        lexer.consume(writeMode2.begin);
        // If peek reports 4 right after the opening token, decoding fails with an unexpected
        // leading comma message.
        if (lexer.peek() == 4) {
            Lexer.fail(lexer, "Unexpected leading comma", 0, 6);
            throw null;
        }
        // Modes with ordinals 1 to 3 always get a new DecoderState. Other modes reuse the caller's
        // state unless its slot holds a different mode.
        int ordinal = writeMode2.ordinal();
        if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
            if ((DecodeMode) decoderState.slot != writeMode2) {
                decoderState4 = new DecoderState(jsonConfig, writeMode2, lexer, annotatedType);
            }
        } else {
            decoderState4 = new DecoderState(jsonConfig, writeMode2, lexer, annotatedType);
        }
        LazyValue[] childSerializers = JobProgress.serializers;
        // Bit n marks element n as read. Example: reading only jobId, step and percent gives 1 + 4
        // + 32 = 37.
        int serializerCheckFlags = 0;
        boolean z = true;
        // Ints start at 0, and the strings and status start at null. These are the values passed
        // on for any field missing from the input.
        int step = 0;
        int stepCount = 0;
        int percent = 0;
        int overallPercent = 0;

        String jobId = null;
        String stepName = null;
        String thumbUrl = null;
        String convertMapUrl = null;
        String errMsg = null;
        JobStatus status = null;

        while (z) {
            // Each pass fetches the next element index. -1 ends the loop, and any index outside 0
            // to 9 throws SerialDecodeException.
            int index = decoderState4.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    z = false;
                    break;
                case 0:
                    jobId = decoderState4.decodeString();
                    serializerCheckFlags |= 1;
                    break;
                case 1: {
                    // status is the only field read through a child serializer, fetched lazily
                    // from slot 1 of JobProgress.serializers.
                    Serializer serializer = (Serializer) childSerializers[1].getValue();
                    Object slot = ((Lexer) decoderState4.payload).state;
                    Object obj = decoderState4.slot;
                    status = (JobStatus) decoderState4.decodeSerializableValue(serializer);
                    serializerCheckFlags |= 2;
                    continue;
                }
                case 2:
                    step = decoderState4.decodeIntElement(descriptor, 2);
                    serializerCheckFlags |= 4;
                    continue;
                case 3:
                    stepCount = decoderState4.decodeIntElement(descriptor, 3);
                    serializerCheckFlags |= 8;
                    continue;
                case 4:
                    // Each nullable string passes its current local as the previous value. That
                    // local is null unless the same key already appeared in this object.
                    stepName = (String) decoderState4.decodeNullableElement(descriptor, 4, stepName);
                    serializerCheckFlags |= 16;
                    continue;
                case 5:
                    percent = decoderState4.decodeIntElement(descriptor, 5);
                    serializerCheckFlags |= 32;
                    continue;
                case 6:
                    thumbUrl = (String) decoderState4.decodeNullableElement(descriptor, 6, thumbUrl);
                    serializerCheckFlags |= 64;
                    continue;
                case 7:
                    convertMapUrl = (String) decoderState4.decodeNullableElement(descriptor, 7, convertMapUrl);
                    serializerCheckFlags |= 128;
                    continue;
                case 8:
                    errMsg = (String) decoderState4.decodeNullableElement(descriptor, 8, errMsg);
                    serializerCheckFlags |= 256;
                    continue;
                case 9:
                    overallPercent = decoderState4.decodeIntElement(descriptor, 9);
                    serializerCheckFlags |= 512;
                    continue;
                default:
                    throw new SerialDecodeException(TextHelpers.withIndex(index, "An unknown field for index "));
            }
        }

        JsonConfig jsonConfig3 = (JsonConfig) decoderState4.config;
        Lexer lexer2 = (Lexer) decoderState4.payload;
        AnnotatedType annotatedType2 = descriptor;
        // Leftover entries are drained only when size() is 0 and the config ignores unknown keys.
        // The drain reads indices until it gets -1.
        if (annotatedType2.size() == 0) {
            if (KotlinHelpers.ignoresUnknownKeys(annotatedType2, jsonConfig3)) {
                while (decoderState4.decodeElementIndex(descriptor) != -1) {
                }
            }
        }

        // Hitting end of input here fails. Otherwise the end token of the mode stored in
        // decoderState4.slot is consumed.
        if (lexer2.isEof()) {
            ResourceHelperBase.fail(lexer2, "");
            throw null;
        } else {
            lexer2.consume(((DecodeMode) decoderState4.slot).end);
            // Pop the descriptor from the lexer's path
            DecoderState decoderState5 = (DecoderState) lexer2.state;
            int i2 = decoderState5.index;
            int[] indices = (int[]) decoderState5.payload;
            // A top slot of -2 is reset to -1 and popped, and then one more level is popped unless
            // the index is already -1. Example: index 3 with -2 at slot 3 ends at 1, while index 3
            // without it ends at 2.
            if (indices[i2] == -2) {
                indices[i2] = -1;
                i2--;
                decoderState5.index = i2;
            }

            if (i2 != -1) {
                decoderState5.index = i2 - 1;
            }
            // The presence mask goes first, so the constructor gets which fields were read along
            // with their values.
            return new JobProgress(serializerCheckFlags, jobId, status, step, stepCount, stepName, percent, thumbUrl, convertMapUrl, errMsg, overallPercent);
        }
    }

    @Override
    public final AnnotatedType getDescriptor() {
        // Returns the same static descriptor that deserialize walks.
        return JobProgressSerializer.descriptor;
    }
}
