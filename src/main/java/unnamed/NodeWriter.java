/*
 * Callback interface for writing indexed entries, objects, int pairs and triples, and plain
 * values, with start, end and reset hooks.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface NodeWriter {
    Object getTag();

    void onEnd();

    default void onStart() {
    }

    void writeEntry(int index, Object value);

    /**
     * Passes getTag() as the first argument and value as the second.
     */
    default void writeField(Function2 callback, Object value) {
        callback.invoke(getTag(), value);
    }

    void writeObject(int index, Object value);

    void writePair(int first, int second);

    void writeTriple(int first, int second, int third);

    void writeValue(Object value);

    void reset();
}
