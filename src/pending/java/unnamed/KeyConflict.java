/*
 * Records a key seen with two values and builds, but does not throw, an IllegalArgumentException
 * describing the clash.
 */
package unnamed;

public final class KeyConflict {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public KeyConflict(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException buildDuplicateKeyException() {
        Object key = this.key;
        String keyString = String.valueOf(key);
        String firstString = String.valueOf(firstValue);
        String keyString2 = String.valueOf(key);
        String secondString = String.valueOf(secondValue);
        // The message is joined in order from the prefix, key, '=', first value, ' and ', key, '='
        // and second value; null parts become the text null through String.valueOf.
        String message = PaintFactory.appendParts(Helpers.buildFourStrings("Multiple entries with same key: ", keyString, "=", firstString, " and "), keyString2, "=", secondString);
        return new IllegalArgumentException(message);

    }
}
