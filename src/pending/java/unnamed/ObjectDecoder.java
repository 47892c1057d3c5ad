/*
 * Decodes a tree of typed values from a ParsableBytes buffer into Java objects. A one-byte type
 * code picks the form, and maps and lists call back into readValue. Strings carry an unsigned
 * 16-bit length and are built from that many bytes with the platform charset. An unknown type
 * decodes to null and is left out of its container, but its bytes are not consumed, so the next
 * read starts on them.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class ObjectDecoder extends AbstractPlayer {
    public long[] starts;
    public long[] ends;
    public long offset;
    /**
     * Reads a value of the given type from the buffer.
     *
     * @param type Type code of the value.
     * @param data Buffer with data yet to be parsed.
     * @return The parsed value as a Java object, or null for an unsupported type.
     */
    public static Serializable readValue(int type, ParsableBytes data) {
        switch (type) {
            // Type 3 is a map of name/value pairs read until end marker 9. A name string still
            // comes before that marker; it is read and discarded.
            case 3:
                HashMap hashMap = new HashMap();
                while (true) {
                    String readString = readString(data);
                    int type2 = data.readUnsignedByte();
                    // type 9 marks the end of the object
                    if (type2 == 9) {
                        break;
                    }
                    Serializable value = readValue(type2, data);
                    if (value != null) {
                        hashMap.put(readString, value);
                    }
                }
                return hashMap;
            // Type 8 is a map that gives an unsigned 32-bit entry count up front instead of using
            // an end marker.
            case 8:
                return readMap(data);
            case 10:
                int w = data.readUnsignedInt();
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < w; i++) {
                    Serializable value2 = readValue(data.readUnsignedByte(), data);
                    if (value2 != null) {
                        arrayList.add(value2);
                    }
                }
                return arrayList;
            case 11:
                // Type 11 is a date stored as a double of milliseconds, truncated to long, and
                // followed by two skipped bytes.
                Date date = new Date((long) Double.longBitsToDouble(data.readLong()));
                data.skipBytes(2);
                return date;
            case 0:
                return Double.longBitsToDouble(data.readLong());
            case 1:
                // Only byte 1 reads as true; 0 or any other value gives false.
                return data.readUnsignedByte() == 1;
            case 2:
                return readString(data);
            default:
                return null;
        }
    }

    public static String readString(ParsableBytes parsableBits) {
        int x = parsableBits.readUnsignedShort();
        int i = parsableBits.position;
        parsableBits.skipBytes(x);
        return new String(parsableBits.data, i, x);
    }


    public static HashMap readMap(ParsableBytes parsableBits) {
        int w = parsableBits.readUnsignedInt();
        HashMap hashMap = new HashMap();
        for (int i = 0; i < w; i++) {
            String readString = readString(parsableBits);
            Serializable value = readValue(parsableBits.readUnsignedByte(), parsableBits);
            if (value != null) {
                hashMap.put(readString, value);
            }
        }
        return hashMap;
    }

    public ObjectDecoder(Object path) {
        super(path);
    }
}
