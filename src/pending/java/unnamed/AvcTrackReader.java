/*
 * Parses an H.264 stream that arrives in chunks. consume writes every byte to the track output,
 * then walks start codes to find NAL unit boundaries. SPS and PPS units are buffered until both
 * are complete, and then a single video format is emitted. SEI units are queued on the extractor
 * output's SEI track with the current timestamp. Access-unit delimiters close a sample whose time,
 * key-frame flag, size and offset go to the output. init must run first because consume and
 * packetFinished need trackOutput and sampleState. startSegment sets the timestamp for the bytes
 * that follow, and seek clears all state carried between chunks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class AvcTrackReader implements TrackReader {
    public final LoadCallback extractorOutput;
    /**
     * Three flags passed to every Decoder.findNalUnit call and cleared on seek, so their state
     * carries from one chunk to the next.
     */
    public final boolean[] prefixFlags;
    public final NalBuffer spsBuffer;
    public final NalBuffer ppsBuffer;
    public final NalBuffer seiBuffer;
    public final ParsableBytes scratch;
    public String codecString;
    public TrackOutput trackOutput;
    public SampleState sampleState;
    /**
     * Set once the first SPS/PPS pair has produced a format; after that, SPS and PPS bytes are no
     * longer appended.
     */
    public boolean hasOutputFormat;
    public long pendingTimestamp;
    /**
     * Running count of bytes passed to consume since the last seek; NAL and sample positions are
     * absolute offsets within this count.
     */
    public long totalBytes;
    /**
     * Set by startSegment and cleared once a key frame is marked; copied into SampleState for each
     * NAL unit as it starts.
     */
    public boolean randomAccessSeen;

    public AvcTrackReader(LoadCallback extractorOutput) {
        this.extractorOutput = extractorOutput;
        this.prefixFlags = new boolean[3];
        // Each buffer is created with the NAL type it collects: 7 for SPS, 8 for PPS and 6 for
        // SEI.
        this.spsBuffer = new NalBuffer(7);
        this.ppsBuffer = new NalBuffer(8);
        this.seiBuffer = new NalBuffer(6);
        // -9223372036854775807L is the "no timestamp" sentinel; no sample metadata is written
        // while the pending sample still carries it.
        this.pendingTimestamp = -9223372036854775807L;
        this.scratch = new ParsableBytes();
    }

    @Override
    public final void seek() {
        this.totalBytes = 0L;
        this.randomAccessSeen = false;
        this.pendingTimestamp = -9223372036854775807L;
        Decoder.clearFlags(this.prefixFlags);
        this.spsBuffer.reset();
        this.ppsBuffer.reset();
        this.seiBuffer.reset();
        ((TileProviderConfig) this.extractorOutput.seiTrack).drainTo(0);
        SampleState state = this.sampleState;
        if (state != null) {
            state.hasPendingSample = false;
        }
    }

    @Override
    public final void consume(ParsableBytes data) {
        TileProviderConfig seiTrack = (TileProviderConfig) this.extractorOutput.seiTrack;
        GlobalState.checkNotNull(this.trackOutput);
        int unused = BuildInfo.SDK_INT;
        int offset = data.position;
        int limit = data.limit;
        byte[] rawData = data.bytes;
        // The whole chunk is counted and written before scanning, so positions computed below
        // already include this chunk in totalBytes.
        this.totalBytes += (long) data.bytesLeft();
        this.trackOutput.appendSampleData(data.bytesLeft(), data);

        NalBuffer sei;
        NalBuffer sps;
        NalBuffer pps;
        while (true) {
            // Gives the offset of the next start code at or after offset, or limit when this chunk
            // has no more.
            int nalUnitOffset = Decoder.findNalUnit(rawData, offset, limit, this.prefixFlags);
            sei = this.seiBuffer;
            sps = this.spsBuffer;
            pps = this.ppsBuffer;
            if (nalUnitOffset == limit) {
                break;
            }
            int headerOffset = nalUnitOffset + 3;
            // The low five bits of the byte after the three-byte start code are the NAL unit type.
            int nalType = rawData[headerOffset] & 31;
            int lengthBeforeNalUnit = nalUnitOffset - offset;
            // Bytes from offset up to the new start code finish the units being collected. When
            // the start code began in the previous chunk, this length is negative and nothing is
            // appended.
            if (lengthBeforeNalUnit > 0) {
                if (!this.hasOutputFormat) {
                    sps.append(rawData, offset, nalUnitOffset);
                    pps.append(rawData, offset, nalUnitOffset);
                }
                sei.append(rawData, offset, nalUnitOffset);
            }
            int bytesAfterNal = limit - nalUnitOffset;
            // Absolute position of this start code: totalBytes 5000 with 300 bytes from here to
            // limit gives 4700.
            long sampleBytesWritten = this.totalBytes - (long) bytesAfterNal;
            // Positive only when the start code began before offset; that count goes to each
            // buffer's discardTo as it ends its unit.
            int nalBytesBeforeType = lengthBeforeNalUnit < 0 ? -lengthBeforeNalUnit : 0;
            long pesTimeUs = this.pendingTimestamp;
            if (!this.hasOutputFormat) {
                sps.discardTo(nalBytesBeforeType);
                pps.discardTo(nalBytesBeforeType);
                boolean hasOutputFormat = this.hasOutputFormat;
                boolean spsFilled = sps.isFilled;
                if (!hasOutputFormat) {
                    // the output format is emitted once both SPS and PPS are complete
                    if (spsFilled && pps.isFilled) {
                        // Copies trimmed to each buffer's length become the format's
                        // initialization data, SPS first and then PPS.
                        ArrayList initData = new ArrayList();
                        initData.add(Arrays.copyOf(sps.data, sps.length));
                        initData.add(Arrays.copyOf(pps.data, pps.length));
                        Object[] args = new Object[3];
                        SpsInfo spsInfo = Decoder.parseSps(sps.data, 4, sps.length);
                        NalBitArray ppsBits = new NalBitArray(pps.data, 4, pps.length);
                        int ppsId = ppsBits.readUnsignedExpGolomb();
                        ppsBits.readUnsignedExpGolomb();
                        ppsBits.skipBit();
                        ppsBits.readBit();
                        PpsInfo ppsInfo = new PpsInfo(ppsId);
                        byte[] unusedTable = CodecBytes.TABLE;
                        args[0] = spsInfo.profileIdc;
                        args[1] = spsInfo.constraintsFlags;
                        args[2] = spsInfo.levelIdc;
                        // Builds the codec string from profile, constraint flags and level in hex:
                        // 100, 0 and 40 give avc1.640028.
                        String codecs = String.format("avc1.%02X%02X%02X", args);
                        TrackOutput output = this.trackOutput;
                        FormatBuilder builder = new FormatBuilder();
                        builder.id = this.codecString;
                        builder.setSampleMimeType("video/avc");
                        builder.codecs = codecs;
                        builder.width = spsInfo.width;
                        builder.height = spsInfo.height;
                        int colorSpace = spsInfo.colorSpace;
                        int colorRange = spsInfo.colorRange;
                        int colorTransfer = spsInfo.colorTransfer;
                        // Bit depths are stored minus 8, so a stored 0 means 8-bit.
                        int lumaBitdepth = spsInfo.bitDepthLumaMinus8 + 8;
                        int chromaBitdepth = spsInfo.bitDepthChromaMinus8 + 8;
                        builder.colorInfo = new ColorInfo(colorSpace, colorRange, colorTransfer, lumaBitdepth, chromaBitdepth, (byte[]) null);
                        builder.pixelWidthHeightRatio = spsInfo.pixelAspectRatio;
                        builder.initializationData = initData;
                        builder.maxNumReorderSamples = spsInfo.maxNumReorderFrames;
                        output.format(new Format2(builder));
                        this.hasOutputFormat = true;
                        // Both parameter sets are stored by id in sampleState's tables, and the
                        // buffers are reset for the next units.
                        this.sampleState.spsArray.append(spsInfo.spsId, spsInfo);
                        this.sampleState.ppsArray.append(ppsId, ppsInfo);
                        sps.reset();
                        pps.reset();
                    }
                } else if (spsFilled) {
                    SpsInfo spsInfo = Decoder.parseSps(sps.data, 4, sps.length);
                    int maxNumReorderFrames = spsInfo.maxNumReorderFrames;
                    seiTrack.getClass();
                    GlobalState.checkArgument(maxNumReorderFrames >= 0);
                    seiTrack.index = maxNumReorderFrames;
                    seiTrack.drainTo(maxNumReorderFrames);
                    this.sampleState.spsArray.append(spsInfo.spsId, spsInfo);
                    sps.reset();
                } else if (pps.isFilled) {
                    NalBitArray ppsBits = new NalBitArray(pps.data, 4, pps.length);
                    int ppsId = ppsBits.readUnsignedExpGolomb();
                    ppsBits.readUnsignedExpGolomb();
                    ppsBits.skipBit();
                    ppsBits.readBit();
                    PpsInfo ppsInfo = new PpsInfo(ppsId);
                    this.sampleState.ppsArray.append(ppsId, ppsInfo);
                    pps.reset();
                }
            }
            // A true result from discardTo means the SEI buffer holds a whole unit. The length
            // from Decoder.unescapedLength bounds the scratch view, and the first four bytes are
            // skipped before the unit is queued with pesTimeUs.
            if (sei.discardTo(nalBytesBeforeType)) {
                int bitstreamLength = Decoder.unescapedLength(sei.length, sei.data);
                byte[] unescapedData = sei.data;
                ParsableBytes scratch = this.scratch;
                scratch.setData(bitstreamLength, unescapedData);
                scratch.skipBytes(4);
                seiTrack.queueSample(pesTimeUs, scratch);
            }
            SampleState state = this.sampleState;
            boolean outputFormatReady = this.hasOutputFormat;
            boolean keyFrameCandidate;
            // state still describes the unit ending at this start code; only an access-unit
            // delimiter (type 9) closes the pending sample.
            if (state.nalType != 9) {
                keyFrameCandidate = true;
            } else {
                if (outputFormatReady && state.hasPendingSample) {
                    long position = state.position;
                    // This offset simplifies to totalBytes - position, for example 1000 - 900 =
                    // 100. The size is position - lastPosition, for example 900 - 400 = 500.
                    int sampleBytesLength = bytesAfterNal + (int) (sampleBytesWritten - position);
                    long timeUs = state.lastTimestamp;
                    if (timeUs != -9223372036854775807L) {
                        int flags = state.isKeyFrame ? 1 : 0;
                        long sampleSize = position - state.lastPosition;
                        state.output.sampleMetadata(timeUs, flags, (int) sampleSize, sampleBytesLength, (byte[]) null);
                    }
                }
                // The delimiter's start and captured timestamp become those of the next sample,
                // whose key-frame status starts over as false.
                state.lastPosition = state.position;
                state.lastTimestamp = state.timestamp;
                state.isKeyFrame = false;
                keyFrameCandidate = true;
                state.hasPendingSample = true;
            }
            boolean randomAccess = state.randomAccessSeen;
            boolean isKeyFrame = state.isKeyFrame;
            int currentType = state.nalType;
            // Only an IDR slice (type 5), or a non-IDR slice (type 1) after a random-access mark,
            // keeps the candidate. A sample once marked key stays key until the next delimiter.
            if (currentType != 5 && (!randomAccess || currentType != 1)) {
                keyFrameCandidate = false;
            }
            if (state.isKeyFrame = isKeyFrame | keyFrameCandidate) {
                // The random-access mark is used up by the first key frame it produces.
                this.randomAccessSeen = false;
            }
            long nextTimestamp = this.pendingTimestamp;
            if (!this.hasOutputFormat) {
                sps.setNalType(nalType);
                pps.setNalType(nalType);
            }
            sei.setNalType(nalType);
            // Records the unit that starts here, so the next start code or packetFinished can
            // judge it.
            SampleState sampleState = this.sampleState;
            boolean randomAccessSeen = this.randomAccessSeen;
            sampleState.nalType = nalType;
            sampleState.timestamp = nextTimestamp;
            sampleState.position = sampleBytesWritten;
            sampleState.randomAccessSeen = randomAccessSeen;
            offset = headerOffset;
        }
        // Bytes after the last start code belong to a unit that continues in the next chunk.
        if (!this.hasOutputFormat) {
            sps.append(rawData, offset, limit);
            pps.append(rawData, offset, limit);
        }
        sei.append(rawData, offset, limit);
    }

    @Override
    public final void packetFinished(boolean isEndOfInput) {
        GlobalState.checkNotNull(this.trackOutput);
        int unused = BuildInfo.SDK_INT;
        if (isEndOfInput) {
            ((TileProviderConfig) this.extractorOutput.seiTrack).drainTo(0);
            SampleState sampleState = this.sampleState;
            long endPosition = this.totalBytes;
            boolean randomAccessSeen = sampleState.randomAccessSeen;
            int keyFrameFlag = sampleState.isKeyFrame ? 1 : 0;
            int nalType = sampleState.nalType;
            // Example: isKeyFrame false with a last unit of type 5 gives flags 1.
            int flags = keyFrameFlag | (nalType == 5 || randomAccessSeen && nalType == 1 ? 1 : 0);
            sampleState.isKeyFrame = flags != 0;
            sampleState.position = endPosition;
            long lastTimestamp = sampleState.lastTimestamp;
            if (lastTimestamp != -9223372036854775807L) {
                long sampleSize = endPosition - sampleState.lastPosition;
                sampleState.output.sampleMetadata(lastTimestamp, flags, (int) sampleSize, 0, (byte[]) null);
            }
            sampleState.hasPendingSample = false;
        }

    }

    @Override
    public final void init(MediaFormat2 mediaFormat, MediaHandler mediaHandler) {
        mediaHandler.reserveTrackId();
        mediaHandler.prepareTrack();
        this.codecString = mediaHandler.language;
        mediaHandler.prepareTrack();
        TrackOutput output = this.trackOutput = mediaFormat.track(mediaHandler.trackId, 2);
        this.sampleState = new SampleState(output);
        this.extractorOutput.onTrackCreated(mediaFormat, mediaHandler);
    }

    @Override
    public final void startSegment(long pesTimeUs, int nalStartOffset) {
        this.pendingTimestamp = pesTimeUs;
        this.randomAccessSeen |= (nalStartOffset & 2) != 0;
    }
}
