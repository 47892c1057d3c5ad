/*
 * Wraps a private copy of a byte array as a key whose equality and hash follow the array contents.
 * Keys are ordered first by length and then by the first differing signed byte.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey implements Comparable {
	public final byte[] bytes;

	public ByteArrayKey(byte[] bytes) {
		this.bytes = Arrays.copyOf(bytes, bytes.length);
	}

	@Override
	public final int compareTo(Object otherItem) {
		ByteArrayKey other = (ByteArrayKey) otherItem;
		byte[] mine = this.bytes;
		if (mine.length != other.bytes.length) {
			// Length decides first, so any 2-byte key sorts before any 3-byte key whatever the
			// contents; lengths are never negative, so the subtraction cannot overflow.
			return mine.length - other.bytes.length;
		}
		for (int i = 0; i < mine.length; i++) {
			byte b = mine[i];
			byte ob = other.bytes[i];
			if (b != ob) {
				// Bytes compare as signed, so 0x80 (-128) sorts before 0x01.
				return b - ob;
			}
		}
		return 0;
	}

	@Override public final boolean equals(Object o) {
		if (!(o instanceof ByteArrayKey)) {
			return false;
		}

		return Arrays.equals(this.bytes, ((ByteArrayKey) o).bytes);
	}

	@Override public final int hashCode() {
		return Arrays.hashCode(this.bytes);
	}

	@Override
	public final String toString() {
		return ActivityEnhancer.formatBytes(this.bytes);
	}
}
