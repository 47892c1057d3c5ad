/*
 * Stores unrecognized fields as parallel tag and value arrays, where each tag carries the wire
 * type in its low three bits, and computes and writes their protocol-buffer wire encoding.
 * addField appends through ensureCapacity, which grows both arrays together, and only instances
 * built with mutable true accept additions. getSerializedSize stores its total in memoizedSize,
 * and start-group values are nested sets that both size and write handle recursively. equals and
 * hashCode read only the first count slots, so spare capacity past count never affects them.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

/**
 * <p>Holds the fields that were read while parsing a message but whose field numbers or wire
 * types were not recognized.</p>
 */
public final class UnknownFieldSet {

    /**
     * Creates a new, empty and mutable set.
     */
    public static UnknownFieldSet newMutableInstance() {
        // Starts with eight free slots in each array and count zero; mutable, so addField stores
        // entries.
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    /**
     * Shared empty instance; its mutable flag is false, so addField on it goes to
     * CryptoHelper.throwUnsupported instead of storing anything.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(
            0, new int[0], new Object[0], false /* isMutable */);

    /**
     * Number of used slots; indexes from count up to the array length are spare capacity.
     */
    public int count;
    /**
     * Each entry is the field number shifted left three bits with the wire type in the low bits,
     * e.g. field 5 as fixed32 is 5 << 3 | 5 = 45.
     */
    public int[] tags;
    /**
     * Parallel to tags: a long for varint and fixed64, an int for fixed32, a ByteString for
     * length-delimited and a nested UnknownFieldSet for start-group.
     */
    public Object[] values;

    public boolean mutable;
    /**
     * -1 marks a size not yet computed.
     */
    public int memoizedSize = -1;

    public UnknownFieldSet(int count, int[] portableList, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = portableList;
        this.values = values;
        this.mutable = mutable;
    }

    /**
     * Get the serialized size of these fields.
     */
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size == -1) {
            size = 0;
            for (int i = 0; i < count; i++) {
                final int tag = tags[i];
                // The unsigned shift drops the wire-type bits, so tag 45 gives field 5.
                final int fieldNumber = tag >>> 3;
                switch (tag & 7 /* wire.WIRETYPE_TAG_TYPE_MASK */) {
                    case 0 /* wire.WIRETYPE_VARINT */:
                        final long value = (long) values[i];
                        // The varint length of fieldNumber << 3 equals that of the full tag,
                        // because the low three bits never change how many seven-bit groups are
                        // needed.
                        size += CodedOutput.computeVarint32Size(fieldNumber << 3);
                        size += CodedOutput.computeVarint64Size(value);
                        break;
                    case 1 /* wire.WIRETYPE_FIXED64 */:
                        final long v64 = (long) values[i];
                        size += CodedOutput.computeVarint32Size(fieldNumber << 3);
                        size += 8;
                        break;
                    case 2 /* wire.WIRETYPE_LENGTH_DELIMITED */:
                        final ByteString bytes = (ByteString) values[i];
                        int tagSize = CodedOutput.computeVarint32Size(fieldNumber << 3);
                        int n = bytes.size();
                        // The helper gets the byte count twice, with the tag size and the running
                        // total, and returns the new total.
                        size = HashUtil.addLengthDelimitedSize(n, n, tagSize, size);
                        break;
                    case 3 /* wire.WIRETYPE_START_GROUP */:
                        final UnknownFieldSet subFieldSet = (UnknownFieldSet) values[i];
                        // A group is framed by a start tag and an end tag of the same field, so
                        // the tag size counts twice: field 3 has a one-byte tag, adding 2, plus
                        // the nested set's own size.
                        size += CodedOutput.computeVarint32Size(fieldNumber << 3) << 1;
                        size += subFieldSet.getSerializedSize();
                        break;
                    case 5 /* wire.WIRETYPE_FIXED32 */:
                        final int v32 = (int) values[i];
                        size += CodedOutput.computeVarint32Size(fieldNumber << 3);
                        size += 4;
                        break;
                    default:
                        // Wire types 4, 6 and 7 end here: the error is reported and 0 is returned
                        // without storing memoizedSize.
                        BindingLog.report(new InvalidWireTypeException());
                        return 0;
                }
            }
            memoizedSize = size;
        }
        return size;
    }

    public final void addField(int tag, Object value) {
        if (mutable) {
            // Grows first so that index count is inside both arrays.
            ensureCapacity(count + 1);
            tags[count] = tag;
            values[count] = value;
            count++;
        } else {
            CryptoHelper.throwUnsupported();
        }
    }

    /**
     * Serializes the set and writes it to {@code output}.
     */
    public final void writeTo(CodedOutputWriter output) throws IOException {
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                int tag = tags[i];
                Object value = values[i];
                final int fieldNumber = tag >>> 3;
                // The writer's argument order differs by call: the varint and fixed64 calls take
                // the value first, while the bytes, tag and fixed32 calls take the field number
                // first.
                switch (tag & 7) {
                    case 0 /* wire.WIRETYPE_VARINT */:
                        long j0 = (long) (value);
                        ((CodedOutput) output.output).writeUInt64(j0, fieldNumber);
                        break;
                    case 1 /* wire.WIRETYPE_FIXED64 */:
                        long j1 = (long) (value);
                        ((CodedOutput) output.output).writeFixed64(j1, fieldNumber);
                        break;
                    case 2 /* wire.WIRETYPE_LENGTH_DELIMITED */:
                        ByteString bs = (ByteString) value;
                        ((CodedOutput) output.output).writeBytes(fieldNumber, bs);
                        break;
                    case 3 /* wire.WIRETYPE_START_GROUP */:
                        ((CodedOutput) output.output).writeTag(fieldNumber, 3);
                        UnknownFieldSet set = (UnknownFieldSet) value;
                        set.writeTo(output);
                        ((CodedOutput) output.output).writeTag(fieldNumber, 4);
                        break;
                    case 5 /* wire.WIRETYPE_FIXED32 */:
                        int j2 = (int) (value);
                        ((CodedOutput) output.output).writeFixed32(fieldNumber, j2);
                        break;
                    default:
                        // An unknown wire type throws through the helper instead of writing
                        // partial output.
                        CryptoHelper.throwRuntime(new InvalidWireTypeException());
                        return;
                }
            }
        }
    }

    public final void ensureCapacity(int minimumCapacity) {
        if (minimumCapacity > tags.length) {
            // Always increase by at least 50%
            int adaptiveCapacity = count + (count / 2);
            // Grows by half the current count, or to the minimum if that is larger: count 8
            // needing 9 gives 8 + 4 = 12 slots; count 0 gives the minimum, raised to 8 below.
            int newCapacity = adaptiveCapacity < minimumCapacity ? minimumCapacity : adaptiveCapacity;
            // Always have at least 8 slots
            if (newCapacity < 8) {
                newCapacity = 8;
            }

            // Both arrays are copied to the same length so tag i and value i stay paired.
            tags = Arrays.copyOf(tags, newCapacity);
            values = Arrays.copyOf(values, newCapacity);
        }
    }

    /**
     * Determine if two unknown field sets are equal.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (null == other) {
            return false;
        }
        if (!(other instanceof UnknownFieldSet)) {
            return false;
        }
        final UnknownFieldSet otherSet = (UnknownFieldSet) other;

        final int s = count;
        // Comparing counts first keeps both loops inside the used range of each set.
        if (count != otherSet.count) {
            return false;
        }
        final int[] tags = this.tags;
        final int[] otherTags = otherSet.tags;
        for (int i = 0; i < s; i++) {
            if (tags[i] != otherTags[i]) {
                return false;
            }
        }

        final Object[] values = this.values;
        final Object[] otherValues = otherSet.values;
        final int ss = this.count;
        for (int i = 0; i < ss; i++) {
            // Values compare with equals, so a boxed long matches only a long of the same value,
            // and nested sets compare recursively.
            if (!values[i].equals(otherValues[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * Get a hash code for this set.
     */
    @Override
    public final int hashCode() {
        // Mixes count, a hash of the used tags and a hash of the used values, matching the slots
        // equals compares.
        int result = 17;
        result = 31 * result + count;
        final int[] tags = this.tags;
        final int s = count;
        int tagsHash = 17;
        for (int i = 0; i < s; i++) {
            tagsHash = 31 * tagsHash + tags[i];
        }
        result = 31 * result + tagsHash;

        int hashCode = 17;
        final Object[] values = this.values;
        final int ss = count;
        for (int i = 0; i < ss; i++) {
            hashCode = 31 * hashCode + values[i].hashCode();
        }
        return result * 31 + hashCode;
    }
}
