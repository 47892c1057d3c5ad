package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

/**
 * Core ChaCha20 operations on a 16-word state.
 */
public abstract class ChaCha20Core {

    /**
     * ChaCha quarter round on four state indices, changing the array in place; rotations are 16,
     * 12, 8, 7 and additions wrap mod 2^32.
     */
    public static void quarterRound(int x, int a, int b, int c, int[] value) {
        value[x] += value[a];
        value[c] = Integer.rotateLeft(value[c] ^ value[x], 16);
        value[b] += value[c];
        value[a] = Integer.rotateLeft(value[a] ^ value[b], 12);
        value[x] += value[a];
        value[c] = Integer.rotateLeft(value[c] ^ value[x], 8);
        value[b] += value[c];
        value[a] = Integer.rotateLeft(value[a] ^ value[b], 7);
    }

    /**
     * The four constant words of the ChaCha20 state, read little-endian.
     */
    public static final int[] sigma =
        toIntArray(new byte[] {101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});

    // 20 rounds: 10 iterations of column rounds followed by diagonal rounds
    public static void doubleRound(int[] state) {
        // Each pass is one column round and one diagonal round, so 10 passes give 20 rounds.
        for (int i = 0; i < 10; i++) {
            quarterRound(0, 4, 8, 12, state);
            quarterRound(1, 5, 9, 13, state);
            quarterRound(2, 6, 10, 14, state);
            quarterRound(3, 7, 11, 15, state);
            quarterRound(0, 5, 10, 15, state);
            quarterRound(1, 6, 11, 12, state);
            quarterRound(2, 7, 8, 13, state);
            quarterRound(3, 4, 9, 14, state);
        }
    }

    // Returns words 0-3 and 12-15 of the permuted state, without adding the input back
    public static int[] chachaBlock(int[] key, int[] nonce) {
        // Preliminary 4x4 Matrix of the 32-bit little-endian integers
        int[] state = new int[16];
        System.arraycopy(sigma, 0, state, 0, sigma.length);
        // Key must hold at least 8 words and nonce at least 4, giving 4 + 8 + 4 = 16 state words.
        System.arraycopy(key, 0, state, sigma.length, 8);

        state[12] = nonce[0];
        state[13] = nonce[1];
        state[14] = nonce[2];
        state[15] = nonce[3];

        doubleRound(state);

        // Words 12-15 are moved into 4-7 so the first 8 words hold the output.
        state[0x4] = state[0xC];
        state[0x5] = state[0xD];
        state[0x6] = state[0xE];
        state[0x7] = state[0xF];

        return Arrays.copyOf(state, 8);
    }

    public static int[] toIntArray(final byte[] bytes) {
        // Length must be a multiple of 4; otherwise an error is reported and null returned.
        if ((bytes.length & 3) != 0) {
            ErrorReporter.report("invalid input length");
            return null;
        }
        IntBuffer src = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] dst = new int[src.remaining()];
        src.get(dst);
        return dst;
    }
}
