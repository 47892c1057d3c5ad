package unnamed;

/** Steps of a field-by-field hash: add a field's hash to the sum so far, then multiply by the factor. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int addString(String value, int sum, int factor) {
        return (sum + value.hashCode()) * factor;
    }

    public static int addLong(int sum, int factor, long value) {
        return (sum + Long.hashCode(value)) * factor;
    }

    public static int combine(int value, int sum, int factor) {
        return (sum + value) * factor;
    }
}
