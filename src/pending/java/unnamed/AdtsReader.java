/*
 * Reads an AAC stream framed as LATM behind sync bytes and hands each payload to a TrackOutput as
 * one sample. consume runs a byte-level state machine: state 0 hunts for the first sync byte,
 * state 1 checks the second, state 2 reads the frame size, and state 3 gathers that many bytes
 * into sampleBuffer, across calls if needed. A complete frame is parsed bit by bit through
 * sampleBits, which shares sampleBuffer's array; a mux configuration, when present, updates the
 * stored settings and may send a new format, then the payload is written. createTracks must run
 * before consume, and packetStarted must supply a time before the first sample.
 */
package unnamed;

import java.util.Collections;

public final class AdtsReader implements StreamReader {
    public final int flags;
    public final PacketBuffer sampleBuffer;
    public final BitReader sampleBits;
    public final String language;
    public TrackOutput output;
    /**
     * Parser state from 0 to 3; seek and each finished frame set it back to 0.
     */
    public byte state;
    /**
     * Bytes of the current frame gathered so far, from 0 up to frameSize.
     */
    public int sampleOffset;
    public int sampleRate;
    public int frameSize;
    public boolean hasSkipData;
    public String trackId;
    public int frameLengthType;
    public long skipBytes;
    public int channelCount;
    /**
     * Set once a mux configuration has been parsed; frames arriving before that are dropped.
     */
    public boolean hasHeader;
    public int rawBlockCount;
    public int crcFlag;
    public long frameDurationUs;
    public String codecs;
    /**
     * Second frame byte, kept for its low five size bits.
     */
    public short frameHeader;
    public Format2 format;
    /**
     * Time of the next sample in microseconds; it advances by frameDurationUs after each sample.
     */
    public long timeUs;

    public AdtsReader(String language, int flags) {
        this.language = language;
        this.flags = flags;
        this.sampleBuffer = new PacketBuffer(1024);
        byte[] data = this.sampleBuffer.data;
        // sampleBits reads the very array sampleBuffer owns; this sharing must be restored
        // whenever the buffer grows.
        this.sampleBits = new BitReader(data.length, data);
        // -9223372036854775807L marks an unset time
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void seek() {
        // Resets to sync hunting and forgets the time and configuration, so output resumes only at
        // the next frame that carries a mux configuration.
        this.state = 0;
        this.timeUs = -9223372036854775807L;
        this.hasHeader = false;
    }

    @Override
    public final void packetStarted(long timeUs, int i) {
        // An unset time is ignored, so the time extrapolated from earlier frames is kept.
        if (timeUs != -9223372036854775807L) {
            this.timeUs = timeUs;
        }
    }

    @Override
    public final void consume(PacketBuffer data) throws MalformedContentException {
        // Fails until createTracks has provided an output.
        ListItemComposable.checkStateNotNull(this.output);
        while (data.bytesLeft() > 0) {
            switch (this.state) {
                case 0:
                    // first sync byte
                    if (data.readUnsignedByte() == 86) {
                        this.state = 1;
                    }
                    break;
                case 1:
                    int secondByte = data.readUnsignedByte();
                    // The top three bits must all be set, so 0xE1 passes; a failing byte equal to
                    // 86 keeps state 1, since it may itself start a frame, and any other byte
                    // resets to 0.
                    if ((secondByte & 0xe0) == 224) {
                        this.frameHeader = (short) secondByte;
                        this.state = 2;
                    } else if (secondByte != 86) {
                        this.state = 0;
                    }
                    break;
                case 2:
                    // frame size: low bits of the second byte and the whole third byte
                    int size = (frameHeader & ~0xe0) << 8 | data.readUnsignedByte();
                    frameSize = size;
                    // Growing the buffer replaces its array, so sampleBits is rebound to the new
                    // array and rewound; otherwise frame bytes would be copied into the old,
                    // smaller array.
                    if (size > sampleBuffer.data.length) {
                        sampleBuffer.reset(size);
                        byte[] bufferData = sampleBuffer.data;
                        int length = bufferData.length;
                        sampleBits.data = bufferData;
                        sampleBits.byteOffset = 0;
                        sampleBits.bitOffset = 0;
                        sampleBits.byteLimit = length;
                    }
                    sampleOffset = 0;
                    state = 3;
                    break;
                default:
                    // Copies as much of the frame as this input holds; a frame split over several
                    // calls keeps filling from sampleOffset.
                    int min = Math.min(data.bytesLeft(), frameSize - sampleOffset);
                    data.readBytes(sampleBits.data, sampleOffset, min);
                    sampleOffset += min;
                    if (sampleOffset == frameSize) {
                        sampleBits.setPosition(0);
                        parse:
                        {
                            // a cleared bit means a new stream mux configuration follows
                            if (!sampleBits.readBit()) {
                                hasHeader = true;
                                // audioMuxVersionA must be 0; when audioMuxVersion is 0 it is
                                // taken as 0 without being read.
                                int audioMuxVersion = sampleBits.readBits(1);
                                int audioMuxVersionA;
                                if (audioMuxVersion == 1) {
                                    audioMuxVersionA = sampleBits.readBits(1);
                                } else {
                                    audioMuxVersionA = 0;
                                }
                                rawBlockCount = audioMuxVersionA;
                                if (audioMuxVersionA != 0) {
                                    throw MalformedContentException.fromCause(null, null);
                                }
                                if (audioMuxVersion == 1) {
                                    // Skips a variable-length value: 2 bits give n, then (n + 1) *
                                    // 8 bits follow, because + binds tighter than <<; n = 1 means
                                    // 16 bits.
                                    sampleBits.readBits(sampleBits.readBits(2) + 1 << 3);
                                }
                                // This bit must be set, or the frame is rejected.
                                if (!sampleBits.readBit()) {
                                    throw MalformedContentException.fromCause(null, null);
                                }
                                crcFlag = sampleBits.readBits(6);
                                int programCount = sampleBits.readBits(4);
                                int layerCount = sampleBits.readBits(3);
                                // Only a stream with programCount and layerCount both 0 is
                                // accepted.
                                if (programCount != 0 || layerCount != 0) {
                                    throw MalformedContentException.fromCause(null, null);
                                }
                                if (audioMuxVersion == 0) {
                                    // Remembers the bit position so the configuration bits can be
                                    // reread into initData after parsing.
                                    int startPosition = (sampleBits.byteOffset << 3) + sampleBits.bitOffset;
                                    int bitsLeftBefore = sampleBits.bitsLeft();
                                    AudioConfig config = AacConfigParser.parse(sampleBits, true);
                                    this.codecs = config.codecs;
                                    sampleRate = config.sampleRate;
                                    channelCount = config.channelCount;
                                    int configBits = bitsLeftBefore - sampleBits.bitsLeft();
                                    sampleBits.setPosition(startPosition);
                                    // Rounds up to whole bytes: 13 configuration bits give (13 +
                                    // 7) / 8 = 2 bytes.
                                    byte[] initData = new byte[(configBits + 7) / 8];
                                    sampleBits.readBitsInto(configBits, initData);
                                    FormatBuilder builder = new FormatBuilder();
                                    builder.id = this.trackId;
                                    builder.setSampleMimeType("audio/mp4a-latm");
                                    builder.codecs = this.codecs;
                                    builder.channelCount = channelCount;
                                    builder.sampleRate = sampleRate;
                                    builder.initializationData = Collections.singletonList(initData);
                                    builder.language = this.language;
                                    builder.roleFlags = flags;
                                    Format2 newFormat = new Format2(builder);
                                    // A repeated identical configuration sends nothing; only a
                                    // changed format reaches the output.
                                    if (!newFormat.equals(format)) {
                                        format = newFormat;
                                        // 1024 samples per frame
                                        this.frameDurationUs = 1024000000L / newFormat.sampleRate;
                                        output.format(newFormat);
                                    }
                                } else {
                                    // Version 1 states the configuration length explicitly; after
                                    // parsing, the bits remaining up to that length are skipped so
                                    // reading stays in step. No format is sent on this path.
                                    int configLength = sampleBits.readBits(sampleBits.readBits(2) + 1 << 3);
                                    int bitsLeftBefore = sampleBits.bitsLeft();
                                    AudioConfig config = AacConfigParser.parse(sampleBits, true);
                                    this.codecs = config.codecs;
                                    sampleRate = config.sampleRate;
                                    channelCount = config.channelCount;
                                    sampleBits.skipBits(configLength - (bitsLeftBefore - sampleBits.bitsLeft()));
                                }
                                int lengthType = sampleBits.readBits(3);
                                this.frameLengthType = lengthType;
                                // Each frame length type skips its own fixed number of bits; type
                                // 2 has no case and goes to Failures.illegalState.
                                switch (lengthType) {
                                    case 0:
                                        sampleBits.skipBits(8);
                                        break;
                                    case 1:
                                        sampleBits.skipBits(9);
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                        sampleBits.skipBits(6);
                                        break;
                                    case 6:
                                    case 7:
                                        sampleBits.skipBits(1);
                                        break;
                                    default:
                                        Failures.illegalState();
                                        return;
                                }
                                boolean otherDataPresent = hasSkipData = sampleBits.readBit();
                                skipBytes = 0L;
                                if (otherDataPresent) {
                                    if (audioMuxVersion != 1) {
                                        boolean more;
                                        do {
                                            more = sampleBits.readBit();
                                            // Each round reads a continuation bit and one byte;
                                            // bytes 0x01 then 0x02 give (1 << 8) + 2 = 258.
                                            skipBytes = (skipBytes << 8) + sampleBits.readBits(8);
                                        } while (more);
                                    } else {
                                        skipBytes = sampleBits.readBits(sampleBits.readBits(2) + 1 << 3);
                                    }
                                }
                                // A set flag means 8 more bits follow, which are skipped.
                                if (sampleBits.readBit()) {
                                    sampleBits.skipBits(8);
                                }
                            } else if (!hasHeader) {
                                // Frames before the first configuration are dropped, and the state
                                // still returns to 0.
                                break parse;
                            }

                            // These checks run on every frame, including frames that reuse a
                            // stored configuration.
                            if (rawBlockCount != 0) {
                                throw MalformedContentException.fromCause(null, null);
                            }

                            if (crcFlag != 0) {
                                throw MalformedContentException.fromCause(null, null);
                            }

                            if (frameLengthType != 0) {
                                throw MalformedContentException.fromCause(null, null);
                            }

                            // Payload length: sum of bytes up to the first one below 255
                            int payloadLength = 0;
                            int lengthByte;
                            // Example: length bytes 255, 255, 10 sum to 520.
                            do {
                                lengthByte = sampleBits.readBits(8);
                                payloadLength += lengthByte;
                            } while (lengthByte == 255);

                            int position = (sampleBits.byteOffset << 3) + sampleBits.bitOffset;
                            if ((position & 7) == 0) { // is the caret aligned to byte boundaries
                                // On a byte boundary the payload is read in place from the shared
                                // array, starting at that byte.
                                sampleBuffer.setPosition(position >> 3);
                            } else {
                                // Otherwise the bits are copied to the start of the array so the
                                // payload lies byte aligned from position 0.
                                sampleBits.readBitsInto(payloadLength << 3, sampleBuffer.data);
                                sampleBuffer.setPosition(0);
                            }
                            // The output reads payloadLength bytes from sampleBuffer's current
                            // position.
                            output.sampleData(payloadLength, sampleBuffer);

                            // Fails if no packet time has been supplied since creation or the last
                            // seek.
                            ListItemComposable.checkState(timeUs != -9223372036854775807L);

                            // Each frame becomes one sample with flags 1 and the whole payload as
                            // its size.
                            output.sampleMetadata(timeUs, 1, payloadLength, 0, null);
                            timeUs += frameDurationUs;
                            if (hasSkipData) {
                                sampleBits.skipBits((int) skipBytes);
                            }
                        }
                        // Back to sync hunting for the next frame, whether or not this one was
                        // written.
                        state = 0;
                    }
                    break;
            }
        }
    }

    @Override
    public final void packetFinished(boolean z) {
    }

    @Override
    public final void createTracks(TrackProvider trackProvider, TrackIds trackIds) {
        // Allocates this reader's track id, requests a track of type 1 and keeps the format id for
        // the formats built in consume.
        trackIds.nextId();
        trackIds.checkInitialized();
        this.output = trackProvider.track(trackIds.trackId, 1);
        trackIds.checkInitialized();
        this.trackId = trackIds.formatId;
    }
}
