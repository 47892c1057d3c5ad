/*
 * Extracts the whole input as a single sample on one track with a fixed MIME type, after sniffing
 * a header value. initExtractor must run first: it creates the track, sets the format, ends track
 * setup, installs an unseekable seek map and moves readState to 1. readSample then appends input
 * in 1024-byte requests, counting the bytes, and when appendData returns -1 it commits everything
 * as one sample and moves to state 2.
 */
package unnamed;

import java.util.List;

public final class AudioExtractor implements Extractor {
    public int bytesRead;
    public final int expectedValue;
    public final int headerSize;
    public final String mimeType;
    public ExtractorOutput extractorOutput;
    /**
     * 0 before initExtractor, 1 while reading, 2 after the sample has been committed.
     */
    public byte readState = 0;
    public TrackOutput trackOutput;

    public AudioExtractor(String mimeType, int expectedValue, int headerSize) {
        this.expectedValue = expectedValue;
        this.headerSize = headerSize;
        this.mimeType = mimeType;
    }

    @Override // unnamed.Extractor
    public final List getAuxiliaryTracks() {
        ConfigLock configLock = ConfigHolder3.lock;
        return ProcessorList.empty;
    }

    @Override // unnamed.Extractor
    public final int readSample(PeekableInput peekableInput, PositionHolder positionHolder) throws ParserException, TileLoadException, EndOfStreamException, ExtractorException, ReadException {
        byte state = this.readState;
        if (state != 1) {
            if (state == 2) {
                // -1 tells the caller the input is finished.
                return -1;
            }
            BindingLog.illegalState();
            return 0;
        }
        TrackOutput trackOutput = this.trackOutput;
        trackOutput.getClass();
        int bytesAppended = trackOutput.appendData(peekableInput, 1024, true);
        if (bytesAppended == -1) {
            this.readState = (byte) 2;
            // One sample at time 0 with flags 1, sized to every byte appended since the last
            // reset.
            this.trackOutput.commitSample(0L, 1, this.bytesRead, 0, null);
            this.bytesRead = 0;
            return 0;
        }
        // For example, chunks of 1024, 1024 and 300 bytes leave bytesRead at 2348 when the end is
        // reached.
        this.bytesRead += bytesAppended;
        return 0;
    }

    @Override // unnamed.Extractor
    public final boolean sniff(PeekableInput peekableInput) {
        int size = this.headerSize;
        int expected = this.expectedValue;
        // Both expectedValue and headerSize must be set (not -1); the peeked header's leading int
        // must equal expectedValue.
        GlobalState.checkState((expected == -1 || size == -1) ? false : true);
        ParsableBytes parsableBytes = new ParsableBytes(size);
        ((ExtractorInput) peekableInput).peekFully(parsableBytes.data, 0, size, false);
        return parsableBytes.readInt() == expected;
    }

    @Override // unnamed.Extractor
    public final void seek(long position, long timeUs) {
        // In state 1 any seek resets; in states 0 or 2 only a seek to position 0 restarts reading.
        if (position != 0 && this.readState != 1) {
            return;
        }
        this.readState = (byte) 1;
        this.bytesRead = 0;
    }

    @Override // unnamed.Extractor
    public final void initExtractor(MediaFormat2 output) {
        this.extractorOutput = (ExtractorOutput) output;
        TrackOutput newTrackOutput = this.extractorOutput.track(1024, 4);
        this.trackOutput = newTrackOutput;
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.setMimeType(this.mimeType);
        newTrackOutput.setFormat(new Format2(formatBuilder));
        this.extractorOutput.endTracks();
        this.extractorOutput.setSeekMap(new UnseekableSeekMap());
        this.readState = (byte) 1;
    }
}
