/*
 * Builds the 16-word ChaCha block state for two nonce sizes chosen by mode. Mode 0 takes a 12-byte
 * (3-word) nonce and puts the key, counter and nonce straight into the state. Any other mode takes
 * a 24-byte (6-word) nonce, first derives a subkey with ChaCha20Core.chachaBlock, and then fills
 * the state from that subkey.
 */
package unnamed;

public final class ChaChaStateBuilder extends ChaChaCipherBase {

    public final byte mode;

    public ChaChaStateBuilder(byte[] key, int initialCounter, byte mode) {
        super(key, initialCounter, (byte) 1);
        this.mode = mode;
    }

    @Override
    public final int getNonceSize() {
        switch (this.mode) {
            case 0:
                return 12;
            default:
                return 24;
        }
    }

    @Override
    public final int[] buildBlockState(int[] nonce, int counter) {
        switch (mode) {
            case 0:
                if (nonce.length == 3) {
                    int[] keyWords = (int[]) this.key;
                    int[] state = new int[16];
                    int[] sigma = ChaCha20Core.sigma;
                    System.arraycopy(sigma, 0, state, 0, sigma.length);
                    // The key follows the constants, so with four sigma words the eight key words
                    // fill indices 4 to 11, just before the counter at 12.
                    System.arraycopy(keyWords, 0, state, sigma.length, 8);
                    state[12] = counter;
                    System.arraycopy(nonce, 0, state, 13, 3);
                    return state;
                }
                // The size is reported as words times 32, so a 4-word nonce reports 128 bits.
                Theme.fail("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", new Object[]{nonce.length << 5});
                return null;
            default:
                if (nonce.length == 6) {
                    int[] subKey = ChaCha20Core.chachaBlock((int[]) this.key, nonce);
                    int[] state = new int[16];
                    int[] sigma = ChaCha20Core.sigma;
                    System.arraycopy(sigma, 0, state, 0, sigma.length);
                    System.arraycopy(subKey, 0, state, sigma.length, 8);
                    state[12] = counter;
                    // Word 13 is zero, and words 14 and 15 take nonce words 4 and 5.
                    state[13] = 0;
                    state[14] = nonce[4];
                    state[15] = nonce[5];
                    return state;
                }
                Theme.fail("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", new Object[]{nonce.length << 5});
                return null;
        }
    }
}
