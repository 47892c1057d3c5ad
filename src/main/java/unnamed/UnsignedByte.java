/*
 * Wraps one byte so that compareTo and toString treat it as a value from 0 to 255, while equals
 * and hashCode use the raw signed byte.
 */
package unnamed;

public final class UnsignedByte implements Comparable {
    public final byte value;
    public UnsignedByte(byte b) {this.value = b;}

    @Override
    public final boolean equals(Object other) {
        return other instanceof UnsignedByte? value == ((UnsignedByte) other).value : false;
    }
    @Override
    public final int compareTo(Object other) {
        int i = value;
        int j = ((UnsignedByte) other).value;
        // Masking with 255 turns byte -1 into 255, so it sorts above 1 instead of below it.
        i &= 255;
        j &= 255;
        return Integer.compare(i, j);
    }
    @Override public final String toString() {
        return String.valueOf(value & 255);
    }
    @Override public final int hashCode() {return Byte.hashCode(value);}
}
