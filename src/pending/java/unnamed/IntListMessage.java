/*
 * A protocol-buffer message with a repeated ItemMessage field 1, a repeated int32 field 5, and
 * unrecognized fields kept as raw bytes. The parsing constructor reads tags until it meets tag 0
 * or a field it cannot skip. It accepts field 5 both as one varint per tag and in packed form,
 * then freezes the lists and stores the unknown bytes. b computes and memoizes the encoded size
 * and the packed payload length that f later writes, which is why f calls b first.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntListMessage extends bd2 {
    public static final IntListMessage DEFAULT_INSTANCE;
    public static final IntListParser PARSER;
    public final tf0 unknownFields;
    public List items;
    public List values;

    static {
        IntListMessage msg = new IntListMessage();
        List list = Collections.EMPTY_LIST;
        msg.items = list;
        msg.values = list;
        DEFAULT_INSTANCE = msg;
        PARSER = new IntListParser((byte) 3);
    }

    /**
     * Byte length of the packed values, cached by b for the length prefix written in f; -1 until b
     * runs.
     */
    public int valuesSize = -1;
    /**
     * Memo for c: -1 means not yet asked, 1 means true, 0 means false.
     */
    public byte initialized = -1;

    public IntListMessage(CodedInput input, lw1 registry) throws jx2 {

        List<Object> list = Collections.EMPTY_LIST;
        this.items = list;
        this.values = list;

        boolean done = false;
        // Bit 1 means items and bit 2 means values have been replaced by a private ArrayList. The
        // finally block wraps only lists whose bit is set, so the shared empty list is never
        // wrapped.
        int mutableBits  = 0;

        ByteStringOutput byteStringOutput = new ByteStringOutput((byte) 0);
        // Fields that skipField copies are written here so they can be kept as bytes after
        // parsing.
        LegendUrl output = LegendUrl.newInstance(byteStringOutput, 1);

        try {
            while (!done) {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // A tag is the field number times 8 plus the wire type: 0xA is field 1
                        // length-delimited, 0x28 is field 5 varint, and 0x2A is field 5 packed.
                        if (tag == 0xA) {
                            if ((mutableBits & 1) != 1) {
                                items = new ArrayList<Object>();
                                mutableBits |= 1;
                            }
                            items.add(input.readMessage(ItemMessage.PARSER, registry));
                            continue;
                        } else if (tag == 0x28) {
                            if ((mutableBits & 2) != 2) {
                                values = new ArrayList<Object>();
                                mutableBits |= 2;
                            }
                            values.add(input.readInt32());
                            continue;
                        } else if (tag == 0x2A) {
                            // packed encoding: a length-delimited run of varints
                            int limit = input.pushLimit(input.readInt32());
                            // An empty packed run allocates nothing and adds nothing, leaving
                            // values as before.
                            if ((mutableBits & 2) != 2 && input.getBytesUntilLimit() > 0) {
                                values = new ArrayList<Object>();
                                mutableBits |= 2;
                            }

                            while (input.getBytesUntilLimit() > 0) {
                                values.add(input.readInt32());
                            }
                            // Restores the outer limit so the following tags are read after the
                            // packed run.
                            input.popLimit(limit);
                            continue;
                        } else if (input.skipField(tag, output)) {
                            continue;
                        }
                    }
                    done = true;
                    continue;
                } catch (jx2 e) {
                    // Both failure paths put this partly built message into the exception's a
                    // field. IOExceptions are rewrapped as jx2 carrying their message.
                    e.a = this;
                    throw e;
                } catch (IOException e2) {
                    jx2 ex = new jx2(e2.getMessage());
                    ex.a = this;
                    throw ex;
                }
            }
        } finally {
            // Runs on success and on failure, so the lists are frozen and unknownFields is set
            // even when a parse error propagates.
            if ((mutableBits & 1) == 1) {
                items = Collections.unmodifiableList(items);
            }
            if ((mutableBits & 2) == 2) {
                values = Collections.unmodifiableList(values);
            }
            try {
                // A flush failure is ignored, and whatever was buffered becomes unknownFields.
                output.flush();
            } catch (IOException unused) {
            } finally {
                this.unknownFields = byteStringOutput.toByteString();
            }
        }
    }

    /**
     * Memoized encoded size; -1 until b first computes it.
     */
    public int size = -1;

    @Override
    public int b() {
        int i2 = this.size;
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        for (int i = 0; i < this.items.size(); i++) {
            // Each item adds its tagged, length-prefixed message size under field 1.
            i3 += LegendUrl.computeMessageSize(1, (p3) this.items.get(i));
        }
        int i4 = 0;
        for (int i5 = 0; i5 < this.values.size(); i5++) {
            i4 += LegendUrl.computeInt32SizeNoTag(((Integer) this.values.get(i5)).intValue());
        }
        int i6 = i3 + i4;
        // Packed values add one tag byte plus the varint length. For example, values 1 and 300
        // take 1 and 2 bytes, so i4 is 3 and the field adds 5 bytes.
        if (!this.values.isEmpty()) {
            i6 = i6 + 1 + LegendUrl.computeInt32SizeNoTag(i4);
        }
        this.valuesSize = i4;
        int size2 = i6 + this.unknownFields.size();
        this.size = size2;
        return size2;
    }

    @Override
    public boolean c() {
        byte b = this.initialized;
        if (b == 1) {
            return true;
        }
        // A value of -1 is turned into 1 and answered true; only a stored 0 answers false.
        if (b == 0) {
            return false;
        }
        this.initialized = 1;
        return true;
    }

    @Override
    public uc2 d() {
        // A builder starting from empty lists; e starts the same way and then merges in this
        // message's contents.
        IntListBuilder intListBuilder = new IntListBuilder();
        intListBuilder.items = Collections.emptyList();
        intListBuilder.values = Collections.emptyList();
        return intListBuilder;
    }

    @Override
    public uc2 e() {
        IntListBuilder intListBuilder = new IntListBuilder();
        intListBuilder.items = Collections.emptyList();
        intListBuilder.values = Collections.emptyList();
        intListBuilder.mergeFrom(this);
        return intListBuilder;
    }

    @Override
    public void f(LegendUrl output) {
        // Called to refresh valuesSize, which is written below as the packed length.
        b();
        int i = 0;
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            output.writeMessage(1, (p3) this.items.get(i2));
        }
        // The tag and length are written only for a non-empty list, matching the extra bytes that
        // b counts.
        if (this.values.size() > 0) {
            output.writeTag(42);
            output.writeTag(this.valuesSize);
        }
        while (i < this.values.size()) {
            output.writeInt32NoTag(((Integer) this.values.get(i)).intValue());
            i++;
        }
        // Unknown bytes captured during parsing are written back unchanged after the known fields.
        output.writeBytes(this.unknownFields);
    }

    public IntListMessage() {
        this.unknownFields = tf0.a;
    }

    /**
     * Takes the builder's unknown fields.
     */
    public IntListMessage(IntListBuilder intListBuilder) {
        this.unknownFields = intListBuilder.unknownFields;
    }
}
