package unnamed;

import java.nio.charset.Charset;

public abstract class Base642 {
	public static final Charset UTF8 = Charset.forName("UTF-8");

	public static byte[] decode(String base64) {
		byte[] base64bytes = base64.getBytes(UTF8);
		int base64length = base64bytes.length;
		// Three bytes per four characters; for 8 characters this gives 6. Skipped characters or
		// padding make the real output shorter, and it is trimmed at the end.
		int capacity = base64length * 3 / 4;
		byte[] dec = new byte[capacity];

		// x marks the write position in dec, y the read position in base64bytes
		int x = 0, y = 0;
		// bits collected for the current group of four characters
		int q = 0;
		// table value -1 marks characters to skip, -2 marks the '=' padding
		int[] table = Base64Tables.DECODE_TABLE;

		// 0-3: characters of the current group read so far,
		// 4: one '=' seen after two characters, 5: padding complete, -1: invalid input
		int inputState = 0;

		decoding:
		while (y < base64length) {
			if (inputState == 0) {
				// whole groups of four valid characters are decoded at once
				while (y + 4 <= base64length) {
					// Any skipped or padding character has a negative table value, which makes q
					// negative, so the fast path stops and the character-by-character state
					// machine takes over.
					q = table[base64bytes[y] & 255] << 18
							| table[base64bytes[y + 1] & 255] << 12
							| table[base64bytes[y + 2] & 255] << 6
							| table[base64bytes[y + 3] & 255];
					if (q < 0) {
						break;
					}
					// Bytes are written low to high so the first character's bits end up in
					// dec[x], the most significant position.
					dec[x + 2] = (byte) q;
					dec[x + 1] = (byte) (q >> 8);
					dec[x] = (byte) (q >> 16);
					x += 3;
					y += 4;
				}
				if (y >= base64length) {
					break decoding;
				}
			}

			int value = table[base64bytes[y++] & 255];
			switch (inputState) {
				case 0:
					if (value >= 0) {
						inputState++;
						q = value;
					} else if (value != -1) {
						inputState = -1;
						break decoding;
					}
					break;

				case 1:
					if (value >= 0) {
						q = q << 6 | value;
						inputState++;
					} else if (value != -1) {
						inputState = -1;
						break decoding;
					}
					break;

				case 2:
					if (value >= 0) {
						q = q << 6 | value;
						inputState++;
					}
					// special handling for character '='
					else if (value == -2) {
						// Two characters give 12 bits; the top 8 are one output byte, and the low
						// 4 are dropped.
						dec[x++] = (byte) (q >> 4);
						inputState = 4;
					} else if (value != -1) {
						inputState = -1;
						break decoding;
					}
					break;

				case 3:
					// handle valid char
					if (value >= 0) {
						q = q << 6 | value;
						dec[x + 2] = (byte) q;
						dec[x + 1] = (byte) (q >> 8);
						dec[x] = (byte) (q >> 16);
						x += 3;
						inputState = 0;
					}
					// special handling for character '='
					else if (value == -2) {
						// Three characters give 18 bits; shifting by 10 and 2 takes the two full
						// bytes and drops the low 2 bits.
						dec[x + 1] = (byte) (q >> 2);
						dec[x] = (byte) (q >> 10);
						x += 2;
						inputState = 5;
					}
					// other digits are unacceptable
					else if (value != -1) {
						inputState = -1;
						break decoding;
					}
					break;

				case 4:
					if (value == -2) {
						inputState++;
					} else if (value != -1) {
						inputState = -1;
						break decoding;
					}
					break;

				case 5:
					if (value != -1) {
						inputState = -1;
						break decoding;
					}
					break;
			}
		}

		// Input without padding may end after two or three characters and still decode; a lone
		// character, or a single '=' after two characters, is rejected.
		switch (inputState) {
			// invalid character, or the input ended inside a group
			case -1:
			case 1:
			case 4:
				ErrorReporter.report("bad base-64");
				return null;

			case 3: {
				byte quantity = (byte) (q >> 10);
				dec[x++] = quantity;
				quantity = (byte) (q >> 2);
				dec[x++] = quantity;
			} break;

			case 2: {
				byte quantity = (byte) (q >> 4);
				dec[x++] = quantity;
				break;
			}
		}

		// The result is trimmed only when fewer bytes came out than the capacity estimate.
		if(x == dec.length) {
			return dec;
		}

		byte[] alloc = new byte[x];
		System.arraycopy(dec, 0, alloc, 0, x);

		return alloc;
	}

	/**
	 * Output is always a multiple of four characters, padded with '='. For 5 input bytes there is
	 * one full group plus a 2-byte tail: 8 characters.
	 */
	public static byte[] encode(byte[] dec) {
		int length = dec.length;
		byte[] table = Base64Tables.ENCODE_TABLE;

		// dec is encoded, so it should be increased in 4/3
		byte[] enc = new byte[length / 3 * 4 + (length % 3 > 0? 4 : 0)];
		// x marks intresting bytes of dec, y of enc
		int x = 0, y = 0;
		// line break counter; it starts below zero, so no line breaks are written
		int nl = -1;

		while (x + 3 <= length) {
			int q = (dec[x++] & 255) << 16 | (dec[x++] & 255) << 8 | dec[x++] & 255;

			enc[y]   = table[q >> 18 & 63];
			enc[y+1] = table[q >> 12 & 63];
			enc[y+2] = table[q >> 6  & 63];
			enc[y+3] = table[q       & 63];
			y += 4;

			// Because nl starts at -1, decrementing never reaches zero, so the newline branch
			// never runs and the exact-size buffer never overflows.
			if (--nl == 0) {
				enc[y++] = 10;
				nl = 19;
			}
		}

		if (x == length - 1) {
			// One leftover byte is shifted left by 4 to fill two 6-bit characters, then followed
			// by two '=' signs.
			int q = (dec[x] & 255) << 4;
			enc[y++] = table[q >> 6 & 63];
			enc[y++] = table[q & 63];
			enc[y++] = 61;
			enc[y]   = 61;
		} else if (x == length - 2) {
			// Two leftover bytes form 18 bits (16 data bits followed by 2 zero bits), which gives
			// three characters and one '='.
			int q = (dec[x++] & 255) << 10 | (dec[x] & 255) << 2;
			enc[y++] = table[q >> 12 & 63];
			enc[y++] = table[q >> 6 & 63];
			enc[y++] = table[q & 63];
			enc[y]   = 61;
		}

		return enc;
	}
}
