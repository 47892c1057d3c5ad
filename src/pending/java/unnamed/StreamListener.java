/*
 * Declares callbacks to prepare a stream, read numbered chunks that may be malformed, and finish.
 */
package unnamed;

public interface StreamListener {
    void prepare(StreamSource source, MediaFormat2 format, MediaHandler handler);

    void finish();

    void readChunk(int chunkNumber, ByteBufferReader buffer) throws MalformedContentException;
}
