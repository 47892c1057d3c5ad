/*
 * Turns raw PCM bytes into timed samples. The constructor checks the block size and derives the
 * bitrate and a buffer of about a tenth of a second. onBatchUpdate publishes the output format,
 * onRemove resets timing to a new start, and onInsert buffers input and emits whole frames as one
 * sample. pendingBytes and framesWritten carry state between onInsert calls.
 */
package unnamed;

import java.math.RoundingMode;

public final class WavPcmWriter implements EventStoreCallback {

    public final int bufferSize;
    public long framesWritten;
    public final OutputSink output;
    public int pendingBytes;
    public final TrackOutput sampleQueue;
    public long startTimeUs;
    public final SelectionEditor format;
    public final Format2 outputFormat;

    public WavPcmWriter(OutputSink output, TrackOutput sampleQueue, SelectionEditor selectionEditor, String str, int i) throws MalformedContentException {
        this.output = output;
        this.sampleQueue = sampleQueue;
        this.format = selectionEditor;
        int channelCount = selectionEditor.channelCount;
        int sampleRate = selectionEditor.sampleRate;
        int blockAlign = selectionEditor.blockSize;
        int bitsPerSample = selectionEditor.bitsPerSample;
        int bitsPerFrame = channelCount * bitsPerSample;
        int blockAlignFromBits = bitsPerFrame / 8;
        // Example: 2 channels of 16 bits need a block size of 4; any other value is rejected as
        // malformed.
        if (blockAlign != blockAlignFromBits) {
            throw MalformedContentException.fromCause(null, "Expected block size: " + blockAlignFromBits + "; got: " + blockAlign);
        }
        // At 44100 Hz this gives 176400 bytes per second, a bitrate of 1411200 (the shift
        // multiplies by 8) and a buffer of max(4, 17640) = 17640 bytes.
        int bytesPerSec = sampleRate * blockAlignFromBits;
        int frameRate = bytesPerSec << 3;
        this.bufferSize = Math.max(blockAlignFromBits, bytesPerSec / 10);
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.setMimeType(str);
        formatBuilder.averageBitrate = frameRate;
        formatBuilder.peakBitrate = frameRate;
        formatBuilder.maxInputSize = this.bufferSize;
        formatBuilder.channelCount = channelCount;
        formatBuilder.sampleRate = sampleRate;
        formatBuilder.pcmEncoding = i;
        this.outputFormat = new Format2(formatBuilder);
    }

    @Override
    public final void onBatchUpdate(long j, int i) {
        WriteCommand write = new WriteCommand(this.format, 1, i, j);
        this.output.write(write);
        this.sampleQueue.format(this.outputFormat);
    }

    @Override
    public final void onRemove(long startTime) {
        // Called with a new start time: buffered bytes are dropped and frame counting restarts
        // from it.
        this.startTimeUs = startTime;
        this.pendingBytes = 0;
        this.framesWritten = 0L;
    }

    @Override
    public final boolean onInsert(ExtractorInput extractorInput, long j) throws ExtractorException, TileLoadException, FormatException2, StreamException, EndOfStreamException {
        long j2 = j;
        // Reads only until the buffer is full. A -1 from sampleData ends the input and clears the
        // remaining count.
        while (j2 > 0) {
            int i = this.pendingBytes;
            int i2 = this.bufferSize;
            if (i < i2) {
                int iMin = (int) Math.min(i2 - i, j2);
                int iSampleData = this.sampleQueue.sampleData(extractorInput, iMin, true);
                if (iSampleData == -1) {
                    j2 = 0;
                } else {
                    this.pendingBytes += iSampleData;
                    j2 -= iSampleData;
                }
            } else {
                break;
            }
        }
        // Example: 10 pending bytes with block size 4 emit 2 frames as an 8-byte sample and keep 2
        // bytes for the next call.
        int i3 = this.pendingBytes / this.format.blockSize;
        if (i3 > 0) {
            SelectionEditor selectionEditor = this.format;
            int i4 = selectionEditor.sampleRate;
            long j3 = this.framesWritten;
            RoundingMode roundingMode = RoundingMode.DOWN;
            // The timestamp is the start plus frames written converted to microseconds, rounded
            // down; 44100 frames at 44100 Hz add 1000000.
            long lScaleLong = this.startTimeUs + BuildInfo.scaleLong(j3, 1000000L, i4, roundingMode);
            int i5 = selectionEditor.blockSize;
            int i6 = i3 * i5;
            int i7 = this.pendingBytes - i6;
            // The partial frame's byte count is passed after the sample size, since those bytes
            // stay buffered.
            this.sampleQueue.sampleMetadata(lScaleLong, 1, i6, i7, null);
            this.framesWritten += i3;
            this.pendingBytes = i7;
        }
        // True when all requested bytes were consumed or the input ended; false when the buffer
        // filled first.
        return j2 <= 0;
    }
}
