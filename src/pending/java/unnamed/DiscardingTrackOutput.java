/*
 * Track output that accepts and drops everything. Format and sample metadata are ignored, and
 * sample data is skipped in the given source. Sample input is read into a 4096-byte scratch array
 * that the next read overwrites.
 */
package unnamed;

public final class DiscardingTrackOutput implements TrackOutput {

    public final byte[] scratch = new byte[4096];

    @Override
    public void format(Format2 format2) {
    }

    @Override
    public int b(SampleInput input, int i, boolean z) throws SourceReadException, TileLoadException, SourceStateException, SourceFormatException, SourceIoException {
        return d(input, i, z);
    }

    @Override
    public void sampleData(ParsableBytes parsableBytes, int i, int i2) {
        parsableBytes.skipBytes(i);
    }

    @Override
    public void f(int i, ParsableBytes parsableBytes) {
        parsableBytes.skipBytes(i);
    }

    @Override
    public int d(SampleInput input, int i, boolean z) throws SourceReadException, TileLoadException, SourceStateException, SourceFormatException, SourceIoException {
        // Reads at most 4096 bytes per call. A request for 10000 bytes returns up to 4096, and the
        // caller must call again for the rest.
        int e = input.read(this.scratch, 0, Math.min(this.scratch.length, i));
        if (e != -1) {
            return e;
        }
        // At end of input, z allows returning -1. Otherwise the end is reported to ErrorReporter
        // and 0 is returned.
        if (z) {
            return -1;
        }
        ErrorReporter.reportEndOfInput();
        return 0;
    }

    @Override
    public void sampleMetadata(long j, int i, int i2, int i3, SampleMetadata sampleMetadata) {
    }
}
