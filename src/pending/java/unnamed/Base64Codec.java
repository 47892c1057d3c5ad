/*
 * Base64 codec over a 64-character alphabet. encodeTo packs each three input bytes into 24 bits
 * and emits four 6-bit alphabet characters, handing any one- or two-byte tail to encodeChunkTo.
 * decode strips trailing padding, checks the remaining length and reverses the packing. The string
 * constructor builds the alphabet and uses '=' as padding.
 */
package unnamed;

import java.io.IOException;

public final class Base64Codec extends TextEncoding {
    public Base64Codec(String alphabetName, String alphabetChars) {
        this(new EncodingAlphabet(alphabetName, alphabetChars.toCharArray()), '=');
    }

    public Base64Codec(EncodingAlphabet alphabet, Character paddingChar) {
        super(alphabet, paddingChar);
        // Exactly 64 characters are required so every 6-bit index from 0 to 63 maps to one
        // character.
        SharedUtils.checkCondition(alphabet.chars.length == 64);
    }

    @Override
    public final void encodeTo(StringBuilder target, byte[] bytes, int len) throws IOException {
        // Only the first len bytes are encoded, and len must lie within the array.
        SharedUtils.checkRangeIndices(0, len, bytes.length);
        int i = 0;
        for (int remaining = len; remaining >= 3; remaining -= 3) {
            // For bytes 0x4D 0x61 0x6E the chunk is 0x4D616E, and the four 6-bit indices emitted
            // below are 19, 22, 5 and 46.
            int chunk = (bytes[i] & 255) << 16 | (bytes[i + 1] & 255) << 8 | bytes[i + 2] & 255;
            char[] chars = this.alphabet.chars;
            ((Appendable) target).append(chars[chunk >>> 18]);
            ((Appendable) target).append(chars[(chunk >>> 12) & 63]);
            ((Appendable) target).append(chars[(chunk >>> 6) & 63]);
            ((Appendable) target).append(chars[chunk & 63]);
            i += 3;
        }
        // With len 5 the loop writes one group for bytes 0 to 2, and encodeChunkTo receives the
        // last 2 bytes.
        if (i < len) {
            encodeChunkTo(target, bytes, i, len - i);
        }
    }

    @Override
    public final int decode(byte[] target, CharSequence chars) throws DataException {
        CharSequence trimmed = trimTrailingPadding(chars);
        // A length whose remainder per chunk is not marked valid is rejected before any byte is
        // written.
        if (!this.alphabet.validPadding[trimmed.length() % this.alphabet.charsPerChunk]) {
            throw new DataException(Helpers.concatInt(trimmed.length(), "Invalid input length "));
        }
        int i = 0;
        int i2 = 0;
        while (i < trimmed.length()) {
            // Each group of up to four characters gives one byte fewer than its character count: 2
            // characters give 1 byte, 3 give 2 and 4 give 3. target must hold that total, which is
            // returned.
            int chunk = (this.alphabet.decodeChar(trimmed.charAt(i)) << 18) | (this.alphabet.decodeChar(trimmed.charAt(i + 1)) << 12);
            int i3 = i2 + 1;
            target[i2] = (byte) (chunk >>> 16);
            if (i + 2 < trimmed.length()) {
                chunk |= this.alphabet.decodeChar(trimmed.charAt(i + 2)) << 6;
                target[i3] = (byte) ((chunk >>> 8) & 255);
                if (i + 3 < trimmed.length()) {
                    chunk |= this.alphabet.decodeChar(trimmed.charAt(i + 3));
                    target[i2 + 2] = (byte) (chunk & 255);
                    i2 += 3;
                    i += 4;
                } else {
                    i2 += 2;
                    i += 3;
                }
            } else {
                i2 = i3;
                i += 2;
            }
        }
        return i2;
    }

    @Override
    public final TextEncoding withAlphabet(EncodingAlphabet alphabet, Character padding) {
        return new Base64Codec(alphabet, padding);
    }
}
