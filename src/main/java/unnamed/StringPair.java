package unnamed;

/**
 * Data class for a pair of strings.
 */
public final class StringPair {

    public final String key;
    public final String value;

    /**
     * Create new instance.
     * @param key The first / key value.
     * @param value The second value.
     */
    public StringPair(String key, String value) {

        this.key = key;
        this.value = value;

    }
}
