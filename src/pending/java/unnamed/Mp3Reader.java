/*
 * Splits an MPEG audio byte stream into frames and hands each frame to a TrackOutput as a sample.
 * consume runs a state machine whose state persists across calls: 0 scans for a frame sync, 1
 * gathers four header bytes and validates them with FrameHeaderReader, and 2 copies the rest of
 * the frame and then emits sample metadata. createTracks must run before consume, because consume
 * requires trackOutput. seek must supply a time before the first frame completes.
 */
package unnamed;

public final class Mp3Reader implements ElementReader {
    public long frameDurationUs;
    public int frameSize;
    public final FrameHeaderReader headerReader;
    public long timeUs;
    public final String trackName;
    public final int trackId;
    public String language;
    public TrackOutput trackOutput;
    public byte state;
    /**
     * Counts the bytes of the current header or frame already handled. For a header it starts at
     * 2, because both sync bytes are known when the scan succeeds.
     */
    public int frameBytesRead;

    public final ParsableBytes headerScratch;
    public boolean formatSent;
    public boolean previousFrameSync;

    public Mp3Reader(String trackName, int trackId) {
        this.state = 0;
        this.headerScratch = new ParsableBytes(4);
        // The first header byte is always the 0xFF sync byte.
        this.headerScratch.bytes[0] = -1;
        this.headerReader = new FrameHeaderReader();
        // This value marks the time as unset. consume refuses to emit a sample while it remains,
        // and seek replaces it.
        this.timeUs = -9223372036854775807L;
        this.trackName = trackName;
        this.trackId = trackId;
    }

    @Override
    public final void resetState() {
        this.state = 0;
        this.frameBytesRead = 0;
        this.previousFrameSync = false;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void consume(ParsableBytes data) {
        GlobalState.checkNotNull(this.trackOutput);

        findHeader:
        while (data.bytesLeft() > 0) {
            byte state = this.state;
            ParsableBytes headerScratch = this.headerScratch;
            boolean timeSet = true;
            if (state != 0) {
                if (state != 1) {
                    // Copies at most the rest of the frame, leaving bytes of the next frame for
                    // the scan. Example: with frameSize 417, frameBytesRead 400 and 100 bytes
                    // left, 17 bytes are copied.
                    int bytesToRead = Math.min(data.bytesLeft(), this.frameSize - this.frameBytesRead);
                    this.trackOutput.sampleData(bytesToRead, data);
                    this.frameBytesRead += bytesToRead;
                    if (this.frameBytesRead >= this.frameSize) {
                        if (this.timeUs == -9223372036854775807L) {
                            timeSet = false;
                        }

                        GlobalState.checkState(timeSet);
                        this.trackOutput.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
                        // With 1152 samples per frame at 44100 Hz, frameDurationUs is 1152000000 /
                        // 44100 = 26122 after integer division.
                        this.timeUs += this.frameDurationUs;
                        this.frameBytesRead = 0;
                        this.state = 0;
                    }
                    continue;
                }

                int readLength = Math.min(data.bytesLeft(), 4 - this.frameBytesRead);
                data.readBytes(headerScratch.bytes, this.frameBytesRead, readLength);
                this.frameBytesRead += readLength;
                if (this.frameBytesRead >= 4) {
                    headerScratch.setPosition(0);
                    int headerData = headerScratch.readInt();
                    FrameHeaderReader headerReader = this.headerReader;
                    if (!headerReader.setForHeaderData(headerData)) {
                        this.frameBytesRead = 0;
                        this.state = 1;
                        continue;
                    }

                    // State 2 begins with frameBytesRead at 4, so the header and the body written
                    // together total frameSize bytes.
                    this.frameSize = headerReader.frameSize;
                    // Format and frame duration come from the first valid header only; later
                    // headers change frameSize but not the format already sent.
                    if (!this.formatSent) {
                        this.frameDurationUs = headerReader.samplesPerFrame * 1000000L / headerReader.sampleRate;
                        FormatBuilder builder = new FormatBuilder();
                        builder.id = this.language;
                        builder.setSampleMimeType(headerReader.mimeType);
                        builder.maxInputSize = 4096;
                        builder.channelCount = headerReader.channels;
                        builder.sampleRate = headerReader.sampleRate;
                        builder.language = this.trackName;
                        builder.roleFlags = this.trackId;
                        Format2 format = new Format2(builder);
                        this.trackOutput.format(format);
                        this.formatSent = true;
                    }

                    // Rewinds the scratch buffer so that all four header bytes, including byte 0
                    // set in the constructor, are written before the frame body.
                    headerScratch.setPosition(0);
                    this.trackOutput.sampleData(4, headerScratch);
                    this.state = 2;
                }
                continue;
            }

            // Scan for a frame sync: 0xFF followed by a byte with the top three bits set.
            byte[] bytes = data.bytes;
            int position = data.position;
            int limit = data.limit;
            int next;
            for (; position < limit; position = next) {
                next = position + 1;
                byte current = bytes[position];
                boolean isSyncByte = (current & 0xff) == 255;
                boolean found = this.previousFrameSync && (current & 0xe0) == 224;
                // previousFrameSync survives across consume calls, so a sync pair split between
                // two buffers is still found.
                this.previousFrameSync = isSyncByte;
                if (found) {
                    data.setPosition(next);
                    this.previousFrameSync = false;
                    headerScratch.bytes[1] = bytes[position];
                    this.frameBytesRead = 2;
                    this.state = 1;
                    continue findHeader;
                }
            }

            // No sync was found in this buffer, so every byte is consumed; previousFrameSync
            // remembers a trailing 0xFF.
            data.setPosition(limit);
        }

    }

    @Override
    public final void packetFinished(boolean isEndOfInput) {
    }

    @Override
    public final void createTracks(MediaFormat2 extractorOutput, MediaHandler trackIdGenerator) {
        // Takes a fresh id from the generator, keeps its formatId for the Format id, and opens a
        // track of type 1 under its trackId.
        trackIdGenerator.generateNewId();
        trackIdGenerator.checkInitialized();
        this.language = trackIdGenerator.formatId;
        trackIdGenerator.checkInitialized();
        this.trackOutput = extractorOutput.track(trackIdGenerator.trackId, 1);
    }

    @Override
    public final void seek(long timeUs, int flags) {
        // Only the timestamp changes. flags is ignored and the parsing state is kept; resetState
        // is what clears that state.
        this.timeUs = timeUs;
    }
}
