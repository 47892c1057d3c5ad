/*
 * Pairs a KeyHandle with its KeyParams; both fields are final and set only by the constructor.
 */
package unnamed;

public final class KeyHandlePair {
    public final KeyHandle keyHandle;
    public final KeyParams keyParams;

    public KeyHandlePair(KeyHandle keyHandle, KeyParams keyParams) {
        this.keyHandle = keyHandle;
        this.keyParams = keyParams;
    }
}
