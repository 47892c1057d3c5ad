/*
 * Abstract reader for protocol-buffer-style input. Subclasses implement reading of varints,
 * fixed-width numbers, strings, bytes, tags, nested messages and read limits. The static helpers
 * undo ZigZag encoding for 32- and 64-bit values. newStream wraps a byte range in an
 * ArrayProtoInput with a limit pushed at its length. onStart and onEnd are empty hooks taking a
 * MessageContext that subclasses may override, and tag holds the number passed to the one-int
 * constructor.
 */
package unnamed;

import java.util.List;

public abstract class ProtoInputStream {
    public Object unknownFields;
    public int tag;

    public ProtoInputStream(int tag) {
        this.tag = tag;
    }

    /**
     * ZigZag decoding maps 0 to 0, 1 to -1, 2 to 1 and 3 to -2; e.g. 3 gives (3 >>> 1) ^ -1 = 1 ^
     * -1 = -2.
     */
    public static int unZigZag32(int i) {
        return (i >>> 1) ^ (-(i & 1));
    }

    /**
     * The 64-bit form of the same mapping. The unsigned shift keeps the sign bit from spreading;
     * e.g. 4 gives 2 and 5 gives -3.
     */
    public static long unZigZag64(long j) {
        return (j >>> 1) ^ (-(1L & j));
    }

    public static ArrayProtoInput newStream(byte[] bArr, int offset, int length) {
        ArrayProtoInput input = new ArrayProtoInput(bArr, offset, length);
        try {
            // keeps the checked catch below valid
            if (false) {
                throw (InvalidProtoException) null;
            }
            // A limit equal to length is pushed before the stream is returned. An
            // InvalidProtoException from that step is rethrown unchecked as
            // IllegalArgumentException.
            input.pushLimit(length);
            return input;
        } catch (InvalidProtoException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Same decoding as unZigZag32.
     */
    public static int unZigZagInt(int i) {
        return (i >>> 1) ^ (-(i & 1));
    }

    /**
     * Same decoding as unZigZag64.
     */
    public static long unZigZagLong(long j) {
        return (j >>> 1) ^ (-(j & 1L));
    }

    public void onEnd(MessageContext context) {
    }

    public void onStart(MessageContext context) {
    }

    /**
     * With this constructor tag keeps its default of 0.
     */
    public ProtoInputStream() {
    }

    public abstract int readInt32();

    public abstract int readUInt32();

    public abstract long readInt64();

    public abstract boolean readBool();

    public abstract boolean isAtEnd();

    public abstract double readDouble();

    public abstract float readFloat();

    public abstract int readEnum();

    public abstract int pushLimit(int limit);

    public abstract int readFixed32();

    public abstract int readSFixed32();

    public abstract int readSInt32();

    public abstract int readRawVarint32();

    public abstract int readTag();

    public abstract int getBytesUntilLimit();

    public abstract int getTotalBytesRead();

    public abstract long readUInt64();

    public abstract long readFixed64();

    public abstract long readSFixed64();

    public abstract long readSInt64();

    public abstract long readRawVarint64();

    public abstract ProtoBytes readBytes();

    public abstract void checkLastTagWas(int value) throws ProtoFormatException;

    public abstract String readString();

    public abstract String readStringRequireUtf8();

    public abstract void skipMessage();

    public abstract int decodeTag();

    public abstract void popLimit(int oldLimit);

    public abstract boolean reachedEnd();

    public abstract RepeatedField mergeList(RepeatedField field, List values);

    public abstract MessageValue mergeMessage(MessageContext context, MessageValue value);

    public abstract void restoreLimit(int oldLimit);

    public abstract int enterLimit(int limit) throws ProtoFormatException;

    public abstract boolean decodeBool();

    public abstract ByteStringProvider decodeBytes();

    public abstract double decodeDouble();

    public abstract int decodeInt32();

    public abstract int decodeUInt32();

    public abstract long decodeInt64();

    public abstract float decodeFloat();

    public abstract int decodeEnum();

    public abstract long decodeUInt64();

    public abstract int decodeFixed32();

    public abstract long decodeFixed64();

    public abstract int decodeSInt32();

    public abstract long decodeSInt64();

    public abstract String decodeString();

    public abstract String decodeStringUtf8();

    public ProtoInputStream(int first, int second) {
    }
}
