/*
 * Parses an H.265 video stream. consume scans each chunk for NAL unit start codes, appends all
 * bytes to the track output and marks sample boundaries through SampleReader. Until a format is
 * emitted, the VPS, SPS and PPS units are gathered; once all three are complete they become codec
 * init data and the SPS supplies size, color and frame rate. Prefix and suffix SEI units are
 * unescaped and passed to the LoadCallback's config with the current PES timestamp. createTracks
 * must run before consume or seek, and setTimestamp sets the timestamp given to the units that
 * follow.
 */
package unnamed;

import java.util.Collections;

public final class H265Reader implements ElementReader {
    public TrackOutput output;
    /**
     * Start-code search state passed to Decoder.findNalStart on every call, kept across chunks and
     * cleared by reset.
     */
    public final boolean[] prefixFlags;
    public SampleReader sampleReader;
    public final ParsableBytes seiBuffer;
    public final NalUnitBuffer seiReader;
    public final NalUnitBuffer spsReader;
    public final NalUnitBuffer suffixSeiReader;
    public final LoadCallback trackOutput;
    /**
     * Running count of all bytes appended to output, used to turn offsets within a chunk into
     * absolute stream positions.
     */
    public long totalBytes;
    public final NalUnitBuffer vpsReader;
    public String mimeType;
    public boolean hasOutputFormat;
    public long pesTimestamp;
    public final NalUnitBuffer ppsReader;

    public H265Reader(LoadCallback trackOutput) {
        this.trackOutput = trackOutput;
        this.prefixFlags = new boolean[3];
        // Each buffer collects one NAL unit type in H.265 numbering: 32 VPS, 33 SPS, 34 PPS, 39
        // prefix SEI and 40 suffix SEI.
        this.vpsReader = new NalUnitBuffer(32);
        this.spsReader = new NalUnitBuffer(33);
        this.ppsReader = new NalUnitBuffer(34);
        this.seiReader = new NalUnitBuffer(39);
        this.suffixSeiReader = new NalUnitBuffer(40);
        // Long.MIN_VALUE + 1, the same start value that reset restores.
        this.pesTimestamp = -9223372036854775807L;
        this.seiBuffer = new ParsableBytes();
    }

    /**
     * Feeds data[offset, limit) to every buffer still collecting, after first trying to read the
     * first-slice flag for sampleReader.
     */
    public final void consumeNalUnits(byte[] data, int offset, int limit) {
        SampleReader sampleReader = this.sampleReader;
        if (sampleReader.awaitingSliceFlag) {
            int bytesSeen = sampleReader.bytesSeen;
            // The flag byte lies two bytes past the NAL start, and bytesSeen counts bytes already
            // passed in earlier spans, so for bytesSeen 1 and offset 10 it is at index 11.
            int headerOffset = offset + 2 - bytesSeen;
            if (headerOffset < limit) {
                // The top bit of the first slice-header byte is H.265's
                // first_slice_segment_in_pic_flag.
                sampleReader.firstSliceSegment = (data[headerOffset] & 0x80) != 0;
                sampleReader.awaitingSliceFlag = false;
            } else {
                // The flag byte is not in this span, so this span's length is added to bytesSeen
                // and the next span computes its offset from there.
                sampleReader.bytesSeen = limit - offset + bytesSeen;
            }
        }
        // Parameter sets are no longer buffered once a format has been output.
        if (!this.hasOutputFormat) {
            this.vpsReader.append(data, offset, limit);
            this.spsReader.append(data, offset, limit);
            this.ppsReader.append(data, offset, limit);
        }
        this.seiReader.append(data, offset, limit);
        this.suffixSeiReader.append(data, offset, limit);
    }

    @Override
    public final void consume(ParsableBytes data) {
        // config receives the SEI samples and the track id once the format is known.
        TileProviderConfig config = (TileProviderConfig) this.trackOutput.config;
        GlobalState.checkNotNull(this.output);
        int sdkLevel = PlatformInfo.SDK_LEVEL;
        int limit;
        while (data.bytesLeft() > 0) {
            int offset = data.position;
            limit = data.limit;
            byte[] dataArray = data.data;
            // totalBytes counts the whole chunk before scanning, so start-code positions below are
            // found by subtracting what lies after them.
            this.totalBytes += data.bytesLeft();
            this.output.appendData(data.bytesLeft(), data);
            int nextNalOffset;
            for (; offset < limit; offset = nextNalOffset) {
                // A result equal to limit means no start code in the rest of the chunk; those
                // bytes all belong to the current unit and the call ends.
                int nalUnitOffset = Decoder.findNalStart(dataArray, offset, limit, this.prefixFlags);
                if (nalUnitOffset == limit) {
                    consumeNalUnits(dataArray, offset, limit);
                    return;
                }
                // nalUnitOffset is the first byte of the start code, so the NAL header byte is
                // three bytes on.
                nextNalOffset = nalUnitOffset + 3;
                // Masking with 126 keeps bits 1 to 6, and the later shift by one gives the 6-bit
                // type: header byte 0x40 gives 64 & 126 = 64, type 32.
                int nextNalType = dataArray[nextNalOffset] & 126;
                int lengthToNalUnit = nalUnitOffset - offset;
                if (lengthToNalUnit > 0) {
                    consumeNalUnits(dataArray, offset, nalUnitOffset);
                }
                long totalBytesWritten = this.totalBytes;
                int bytesAfterPosition = limit - nalUnitOffset;
                // Absolute position of this start code: with totalBytes 1000, limit 300 and the
                // start code at 200, it is 1000 - 100 = 900.
                long j2 = totalBytesWritten - bytesAfterPosition;
                // A start code found before offset gives a negative distance; its size is passed
                // to each endNal, and 0 is passed otherwise.
                int nalUnitLengthFieldLength = lengthToNalUnit < 0 ? -lengthToNalUnit : 0;
                long j3 = this.pesTimestamp;
                SampleReader sampleReader = this.sampleReader;
                boolean z = this.hasOutputFormat;
                // If a prefix-type unit ended a picture and this is a new first slice, only the
                // IRAP flag of the pending sample is recorded; otherwise an end of picture or a
                // new first slice emits the previous sample, once a format exists, and starts the
                // next one.
                if (!sampleReader.prefixSeiSeen || !sampleReader.firstSliceSegment) {
                    if (sampleReader.endOfPicture || sampleReader.firstSliceSegment) {
                        if (z && sampleReader.sliceStarted) {
                            sampleReader.emitSample((int) (j2 - sampleReader.nalPosition) + bytesAfterPosition);
                        }
                        sampleReader.prevPosition = sampleReader.nalPosition;
                        sampleReader.prevPts = sampleReader.pts;
                        sampleReader.prevIrap = sampleReader.isIrap;
                        sampleReader.sliceStarted = true;
                    }
                } else {
                    sampleReader.prevIrap = sampleReader.isIrap;
                    sampleReader.prefixSeiSeen = false;
                }
                boolean hasOutputFormatAtNalStart = this.hasOutputFormat;
                NalUnitBuffer nalUnitBufferVps = this.vpsReader;
                NalUnitBuffer nalUnitBufferSps = this.spsReader;
                NalUnitBuffer nalUnitBufferPps = this.ppsReader;
                // The parameter-set buffers are closed only while no format exists; the format is
                // built the first time all three are complete.
                if (!hasOutputFormatAtNalStart) {
                    nalUnitBufferVps.endNal(nalUnitLengthFieldLength);
                    nalUnitBufferSps.endNal(nalUnitLengthFieldLength);
                    nalUnitBufferPps.endNal(nalUnitLengthFieldLength);
                    if (nalUnitBufferVps.complete && nalUnitBufferSps.complete && nalUnitBufferPps.complete) {
                        String str = this.mimeType;
                        // Init data is VPS, SPS and PPS back to back, in that order.
                        byte[] bArrCopyOf = new byte[nalUnitBufferSps.length + nalUnitBufferVps.length + nalUnitBufferPps.length];
                        System.arraycopy(nalUnitBufferVps.data, 0, bArrCopyOf, 0, nalUnitBufferVps.length);
                        System.arraycopy(nalUnitBufferSps.data, 0, bArrCopyOf, nalUnitBufferVps.length, nalUnitBufferSps.length);
                        System.arraycopy(nalUnitBufferPps.data, 0, bArrCopyOf, nalUnitBufferVps.length + nalUnitBufferSps.length, nalUnitBufferPps.length);
                        byte[] bArr = nalUnitBufferSps.data;
                        int i = nalUnitBufferSps.length;
                        SpsInfo spsInfoParseSps = Decoder.parseSps(bArr, 3, i, null);
                        ProfileInfo profile = spsInfoParseSps.profile;
                        // Without profile info the codecs string stays null.
                        String strBuildHevc = profile != null ? Codecs.buildHevc(profile.profileSpace, profile.tierFlag, profile.profileIdc, profile.compatibilityFlags, profile.constraintBytes, profile.levelIdc) : null;
                        FormatBuilder formatBuilder = new FormatBuilder();
                        formatBuilder.id = str;
                        formatBuilder.setSampleMimeType("video/hevc");
                        formatBuilder.codecs = strBuildHevc;
                        formatBuilder.width = spsInfoParseSps.width;
                        formatBuilder.height = spsInfoParseSps.height;
                        // Bit depths come from the SPS minus-8 fields, so a stored 0 means 8 bits.
                        formatBuilder.colorInfo = new ColorConfig(spsInfoParseSps.colorSpace, spsInfoParseSps.colorRange, spsInfoParseSps.colorTransfer, spsInfoParseSps.bitDepthLumaMinus8 + 8, spsInfoParseSps.bitDepthChromaMinus8 + 8, null);
                        formatBuilder.pixelAspectRatio = spsInfoParseSps.pixelAspectRatio;
                        formatBuilder.frameRate = spsInfoParseSps.frameRate;
                        formatBuilder.initData = Collections.singletonList(bArrCopyOf);
                        Format2 format = new Format2(formatBuilder);
                        this.output.format(format);
                        int trackId = format.trackId;
                        // A track id of -1 ends this call with hasOutputFormat still false, so the
                        // parameter sets are collected again from the next units.
                        if (trackId == -1) {
                            BindingLog.logMissingTrack();
                            return;
                        }
                        GlobalState.checkArgument(trackId >= 0);
                        config.trackId = trackId;
                        config.setPosition(trackId);
                        // From here on the parameter-set buffers are left alone.
                        this.hasOutputFormat = true;
                    }
                }
                boolean zEndNal = this.seiReader.endNal(nalUnitLengthFieldLength);
                ParsableBytes unescapedSeiBuffer = this.seiBuffer;
                if (zEndNal) {
                    byte[] bArr2 = this.seiReader.data;
                    unescapedSeiBuffer.load(Decoder.unescapeNal(this.seiReader.length, bArr2), this.seiReader.data);
                    // The first five bytes of the unescaped unit are skipped, and the rest goes to
                    // config.sendSample with the timestamp read at this start code.
                    unescapedSeiBuffer.skipBytes(5);
                    config.sendSample(j3, unescapedSeiBuffer);
                }
                // Suffix SEI is handled the same way, reusing seiBuffer after any prefix SEI has
                // been sent.
                if (this.suffixSeiReader.endNal(nalUnitLengthFieldLength)) {
                    byte[] bArr3 = this.suffixSeiReader.data;
                    unescapedSeiBuffer.load(Decoder.unescapeNal(this.suffixSeiReader.length, bArr3), this.suffixSeiReader.data);
                    unescapedSeiBuffer.skipBytes(5);
                    config.sendSample(j3, unescapedSeiBuffer);
                }
                int prefixSeiType = nextNalType >> 1;
                long pts = this.pesTimestamp;
                SampleReader sampleReader2 = this.sampleReader;
                boolean hasOutputFormatSlice = this.hasOutputFormat;
                // Sample state now describes the unit that starts here, at position j2 with the
                // current timestamp.
                sampleReader2.firstSliceSegment = false;
                sampleReader2.endOfPicture = false;
                sampleReader2.pts = pts;
                sampleReader2.bytesSeen = 0;
                sampleReader2.nalPosition = j2;
                // Types 32 and up other than suffix SEI (40) close any open slice run; of these,
                // VPS, SPS, PPS and the access unit delimiter (32 to 35) and prefix SEI (39) mark
                // an end of picture.
                if (prefixSeiType >= 32 && prefixSeiType != 40) {
                    if (sampleReader2.sliceStarted && !sampleReader2.prefixSeiSeen) {
                        if (hasOutputFormatSlice) {
                            sampleReader2.emitSample(bytesAfterPosition);
                        }
                        sampleReader2.sliceStarted = false;
                    }
                    if (prefixSeiType <= 35 || prefixSeiType == 39) {
                        sampleReader2.endOfPicture = !sampleReader2.prefixSeiSeen;
                        sampleReader2.prefixSeiSeen = true;
                    }
                }
                // Types 16 to 21 are H.265's IRAP pictures (BLA, IDR and CRA).
                sampleReader2.isIrap = prefixSeiType >= 16 && prefixSeiType <= 21;
                // The slice flag is only awaited for IRAP or low-numbered NAL types.
                sampleReader2.awaitingSliceFlag = sampleReader2.isIrap || prefixSeiType <= 9;
                if (!this.hasOutputFormat) {
                    nalUnitBufferVps.startNal(prefixSeiType);
                    nalUnitBufferSps.startNal(prefixSeiType);
                    nalUnitBufferPps.startNal(prefixSeiType);
                }
                this.seiReader.startNal(prefixSeiType);
                this.suffixSeiReader.startNal(prefixSeiType);
            }
        }
    }

    /**
     * When isLast is true, this resets config's position, emits the pending sample up to
     * totalBytes, emits one more at that position and closes the slice run; false does nothing
     * beyond the output check.
     */
    @Override
    public final void seek(boolean isLast) {
        GlobalState.checkNotNull(this.output);
        int sdkLevel = PlatformInfo.SDK_LEVEL;
        if (isLast) {
            ((TileProviderConfig) this.trackOutput.config).setPosition(0);
            SampleReader sampleReader = this.sampleReader;
            long totalBytes = this.totalBytes;
            sampleReader.prevIrap = sampleReader.isIrap;
            sampleReader.emitSample((int) (totalBytes - sampleReader.nalPosition));
            sampleReader.prevPosition = sampleReader.nalPosition;
            sampleReader.nalPosition = totalBytes;
            sampleReader.emitSample(0);
            sampleReader.sliceStarted = false;
        }
    }

    /**
     * Must run before consume, which dereferences output and sampleReader set here. Two ids are
     * generated: the first one's idString becomes mimeType, used later as the format id, and the
     * second one's trackId selects the type-2 output track.
     */
    @Override
    public final void createTracks(OutputSink output, TrackIdGenerator idGenerator) {
        idGenerator.reset();
        idGenerator.generateNext();
        this.mimeType = idGenerator.idString;
        idGenerator.generateNext();
        TrackOutput track = output.track(idGenerator.trackId, 2);
        this.output = track;
        this.sampleReader = new SampleReader(track);
        this.trackOutput.createTracks(output, idGenerator);
    }

    /**
     * Clears counters, start-code state and every NAL buffer; sampleReader's flags are cleared
     * only if createTracks has already created it.
     */
    @Override
    public final void reset() {
        this.totalBytes = 0L;
        this.pesTimestamp = -9223372036854775807L;
        Decoder.clearArray(this.prefixFlags);
        this.vpsReader.reset();
        this.spsReader.reset();
        this.ppsReader.reset();
        this.seiReader.reset();
        this.suffixSeiReader.reset();
        TileProviderConfig config = (TileProviderConfig) this.trackOutput.config;
        config.setPosition(0);
        SampleReader sampleReader = this.sampleReader;
        if (sampleReader != null) {
            sampleReader.awaitingSliceFlag = false;
            sampleReader.firstSliceSegment = false;
            sampleReader.endOfPicture = false;
            sampleReader.sliceStarted = false;
            sampleReader.prefixSeiSeen = false;
        }
    }

    @Override
    public final void setTimestamp(long pts, int flags) {
        // Only the timestamp is kept; flags is ignored.
        this.pesTimestamp = pts;
    }
}
