/*
 * Turns a finished task into a write. On success it serializes the provider's record and encodes
 * it into the task's sink with the stored mode, then returns TRUE; a failed task returns FALSE
 * without touching the provider.
 */
package unnamed;

public final class ChunkWriter implements Converter {
    public final ChunkProvider provider;
    public final short mode;

    public ChunkWriter(ChunkProvider provider, int mode) {
        this.provider = provider;
        this.mode = (short) mode;
    }

    @Override
    public final Object convert(Task2 task) {
        if (task.isSuccessful()) {
            ChunkSink sink = (ChunkSink) task.getResult();
            ProtoRecord2 record = ((ProtoRecord2) this.provider.get());
            byte[] bytes = record.toByteArray();

            sink.getClass();
            ChunkEncoder encoder = new ChunkEncoder(sink, bytes);
            encoder.mode = mode;
            encoder.write();

            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }
}
