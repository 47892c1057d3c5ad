package unnamed;

import java.util.Collection;

/** Size hints for presizing lists built from an iterable. */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    /** The collection's size, or the default when the iterable is not a Collection. */
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
