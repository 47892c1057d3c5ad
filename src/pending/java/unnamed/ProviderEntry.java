/*
 * Immutable record that pairs a provider key with an index and a value; it has no behaviour of its
 * own.
 */
package unnamed;

public final class ProviderEntry {
    public final ProviderKey key;
    public final int index;
    public final ProviderValue value;
    public ProviderEntry(final ProviderKey key, final int index, final ProviderValue value) {
        this.key = key;
        this.index = index;
        this.value = value;
    }
}
