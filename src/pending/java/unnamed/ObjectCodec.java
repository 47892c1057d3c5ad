/*
 * Contract for per-type codecs that create, copy, clear, check, compare, hash, size, parse into
 * and write objects. Some members take raw objects, others Context2 values.
 */
package unnamed;

// Low-level codec for serializing and parsing objects.
public interface ObjectCodec {
    void writeTo(Object obj, CodedWriter codedOutputStream);

    void copyInto(Object instance, Object source);

    void clearFields(Object obj);

    boolean isInitialized(Object obj);

    boolean equalsFields(Context2 context2, Context2 context2_2);

    void writeFields(Object obj, ExecutionContext executionContext, FieldWriter writer);

    int getSerializedSize(Context2 context2);

    int hashFields(Context2 context2);

    void mergeFrom(Object obj, byte[] bArr, int i, int i2, ParseOptions context2);

    Object newInstance();
}
