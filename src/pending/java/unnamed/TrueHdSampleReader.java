/*
 * Merges consecutive TrueHD samples into chunks whose metadata is written as one sample.
 * startBlock must find a sync frame before sampleMetadata counts anything, so samples before it
 * are left out. outputPendingSampleMetadata writes out a partial chunk.
 */
package unnamed;

public final class TrueHdSampleReader {

    public final byte[] header = new byte[10];
    public boolean foundSyncframe;
    public int chunkSampleCount;
    public long chunkTimeUs;
    public int chunkFlags;
    public int chunkSize;
    public int chunkOffset;

    /**
     * Writes the chunk's first timestamp and flags, the summed size and the last offset, then
     * resets the count. With nothing pending it does nothing.
     */
    public final void outputPendingSampleMetadata(TrackOutput trackOutput, SampleMetadata sampleMetadata) {
        if (this.chunkSampleCount > 0) {
            trackOutput.sampleMetadata(this.chunkTimeUs, this.chunkFlags, this.chunkSize, this.chunkOffset, sampleMetadata);
            this.chunkSampleCount = 0;
        }
    }

    public final void sampleMetadata(TrackOutput trackOutput, long j, int i, int i2, int i3, SampleMetadata sampleMetadata) {
        // A chunk offset beyond the new sample's size plus offset means the samples are not
        // contiguous. The case is reported and the sample is ignored.
        if (this.chunkOffset > i2 + i3) {
            ErrorReporter.reportMalformed("TrueHD chunk samples must be contiguous in the sample queue.");
            return;
        }
        if (this.foundSyncframe) {
            int i4 = this.chunkSampleCount;
            this.chunkSampleCount++;
            // The first sample of a chunk sets its time and flags and zeroes the size. For
            // example, 16 samples of 100 bytes each give one metadata call with size 1600.
            if (i4 == 0) {
                this.chunkTimeUs = j;
                this.chunkFlags = i;
                this.chunkSize = 0;
            }
            this.chunkSize += i2;
            this.chunkOffset = i3;
            // Samples are grouped into chunks of 16 before their metadata is written
            if (this.chunkSampleCount >= 16) {
                outputPendingSampleMetadata(trackOutput, sampleMetadata);
            }
        }
    }

    public final void startBlock(PeekableInput peekableInput) {
        // Once the sync frame is found, it is never searched for again. Peeking and then resetting
        // leaves the read position where it was.
        if (!this.foundSyncframe) {
            byte[] bArr = this.header;
            peekableInput.peekFully(bArr, 0, 10);
            peekableInput.resetPeekPosition();
            // Bytes 4 to 7 of the 10 peeked bytes must match a fixed pattern, and masking byte 7
            // with 254 ignores its lowest bit.
            if (bArr[4] == -8 && bArr[5] == 114 && bArr[6] == 111 && (bArr[7] & 254) == 186) {
                this.foundSyncframe = true;
            }
        }
    }
}
