/*
 * Illegal-argument exception whose message combines two integer indices with text about an
 * unpaired surrogate.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int i, int i2) {
        super(ConcatHelpers.concatIntsStrings(i, i2, "Unpaired surrogate at index ", " of "));
    }
}
