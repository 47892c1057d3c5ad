/*
 * Carries per-frame state across chunks of a video stream to emit sample metadata. While
 * searchingStart is set, scanForStartCode looks for the byte after the start code, carrying the
 * distance over chunk boundaries in bytesToSkip. endNalUnit writes metadata for units of type 182
 * and records the unit's time.
 */
package unnamed;

public final class NalUnitReader {
    public final SampleOutput trackOutput;
    public boolean hasOutputFormat;
    public boolean searchingStart;
    public boolean keyFrame;
    public long frameTimeUs;
    public int bytesToSkip;

    public long previousTimeUs;
    public int nalType;

    public NalUnitReader(SampleOutput trackOutput) {
        this.trackOutput = trackOutput;
    }


    public final void scanForStartCode(byte[] data, int offset, int limit) {
        if(searchingStart) {
            int codeIdx = offset + 1 - bytesToSkip;
            if(codeIdx < limit) {
                // Mask 192 keeps the top two bits. For example, byte 0x12 gives 0 and marks a key
                // frame, while 0x52 gives 1.
                keyFrame = (data[codeIdx] & 192) >> 6 == 0;
                searchingStart = false;
            } else {
                bytesToSkip += limit - offset;
            }
        }
    }

    public final void endNalUnit(int offset, long timeUs, boolean stripEmulationPrevention) {
        StateChecks.checkState(frameTimeUs != -9223372036854775807L);
        if(nalType == 182 && stripEmulationPrevention && hasOutputFormat) {
            long sampleOffsetUs = timeUs - previousTimeUs;
            int flags = keyFrame ? 1 : 0;
            long frameTimeUs = this.frameTimeUs;
            trackOutput.writeSampleMetadata(frameTimeUs, flags, (int) sampleOffsetUs, offset, null);
        }

        if(nalType != 179) previousTimeUs = timeUs;
    }

}
