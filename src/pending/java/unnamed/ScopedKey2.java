/*
 * Immutable pairing of a KeyType key with an integer priority.
 */
package unnamed;

public class ScopedKey2 {
    public final KeyType key;
    public final int priority;

    public ScopedKey2(KeyType key, int priority) {
        this.key = key;
        this.priority = priority;
    }
}
