package unnamed;

public interface ScopedKey extends ResettableIterator {
}
