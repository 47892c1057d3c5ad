package unnamed;

import java.io.IOException;

public final class HexCodec extends TextEncoding {
    // Lookup table: index b gives the digit for the high nibble of b, index b | 256 the digit for the low nibble
    public final char[] hexDigits = new char[512];

    public HexCodec(EncodingAlphabet alphabet) {
        super(alphabet, null);
        // The lookup table and decode both assume exactly 16 digits, so one digit holds exactly
        // one nibble.
        Checks.checkCondition(alphabet.chars.length == 16);
        for (int i = 0; i < 256; i++) {
            this.hexDigits[i] = alphabet.chars[i >>> 4]; // High 4 bits
            this.hexDigits[i | 256] = alphabet.chars[i & 15]; // Low 4 bits
        }
    }

    // Decoding: pairs of hexadecimal digits --> byte array
    @Override
    public final int decode(byte[] output, CharSequence input) throws DataException {
        // Each byte takes two digits, so an odd count cannot be decoded. An empty input passes and
        // writes nothing.
        if (input.length() % 2 == 1) {
            throw new DataException(Helpers.concatInt(input.length(), "Invalid input length "));
        }
        int outputIdx = 0;
        for (int i = 0; i < input.length(); i += 2) {
            // Take pair of digits: i and (i+1) and convert to a byte
            char first = input.charAt(i); // High 4 bits
            // Characters outside the alphabet are rejected before the shift below.
            int firstDigit = this.alphabet.indexOf(first);
            char second = input.charAt(i + 1); // Low 4 bits
            int secondDigit = this.alphabet.indexOf(second);
            if (firstDigit < 0 || secondDigit < 0) {
                throw new DataException(Helpers.concatInt(i, "Invalid character near index "));
            }
            // Example: digits 10 and 15 give (10 << 4) | 15 = 175, which is stored as the signed
            // byte -81.
            int value = (firstDigit << 4) | secondDigit; // 4, 4 bits--> 1 byte

            // The caller must size output to at least input.length() / 2.
            output[outputIdx] = (byte) value;
            outputIdx++;
        }
        // Returns the number of bytes written, always half the input length.
        return outputIdx;
    }

    @Override
    public final TextEncoding newCodec(EncodingAlphabet alphabet, Character character) {
        return new HexCodec(alphabet);
    }

    // Encoding: bytes --> hexadecimal digits
    @Override
    public final void encode(StringBuilder sb, byte[] input, int length) throws IOException {
        // Rejects a length that is negative or larger than the array before anything is appended.
        Checks.checkRangeIndices(0, length, input.length);

        for (int i = 0; i < length; i++) {
            // Put one byte to int value
            int def = 256;
            int value;
            // Masking with 255 turns a negative byte into 0..255, so it is a valid index into the
            // low half of the table.
            value = input[i] & 255;
            // Append the digit for the high nibble, then the one for the low nibble
            sb.append(this.hexDigits[value]);
            // Setting bit 256 selects the low-nibble half of the table. Example: 0xAB gives index
            // 171 for the high digit, then 427 for the low digit.
            sb.append(this.hexDigits[value | def]);
        }
    }
}
