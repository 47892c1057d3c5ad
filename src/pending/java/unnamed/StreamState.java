/*
 * Pairs a stream source with its extractor input, three mutable flags and a BitReader over its own
 * fresh 64-byte buffer.
 */
package unnamed;

public final class StreamState {
    public boolean active;
    public boolean pending;
    public boolean complete;
    public final StreamSource streamSource;
    public final ExtractorInput extractorInput;
    public final BitReader bitReader;

    public StreamState(StreamSource streamSource, ExtractorInput extractorInput) {
        this.streamSource = streamSource;
        this.extractorInput = extractorInput;
        this.bitReader = new BitReader(64, new byte[64]);
    }
}
