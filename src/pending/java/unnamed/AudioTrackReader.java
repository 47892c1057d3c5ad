/*
 * Abstract base that holds the shared parsing state of a track reader: position counters, timing,
 * a scratch buffer and a packet buffer. Subclasses parse data through parseChunk. readFrameSize
 * reads a frame header at the start of a ParsableBytes, and reset and setPosition move the reader
 * between its initial and running states.
 */
package unnamed;

public abstract class AudioTrackReader {
    public final ScratchBuffer scratchBuffer = new ScratchBuffer();
    public long timeUs;
    public SeekMap trackOutput;
    public TrackOutput seekMap;
    public SampleQueue sampleQueue;
    public byte state;
    public long position;
    public long sampleCount;
    public int chunkSize;
    public boolean seeking;
    public boolean initialized;
    public long lastPosition;

    public JsBridgeDispatcher packetBuffer = new JsBridgeDispatcher((byte)2);

    public abstract boolean parseChunk(ParsableBytes data, long inputPosition, JsBridgeDispatcher holder) throws MalformedContentException;

    public long readFrameSize(ParsableBytes data) {
        byte[] array = data.data;
        // A first byte of -1 (0xFF as a signed byte) is the only header start accepted; any other
        // value returns -1 without touching data.
        if (array[0] == -1) {
            // The coded size is the high nibble of the third byte. For example, 0x65 gives 101 >>
            // 4 = 6, which takes the skip-4-and-compact branch.
            int codedFrameSize = (array[2] & 255) >> 4;
            if (codedFrameSize == 6) {
                data.skipBytes(4);
                data.compact();
            } else if (codedFrameSize == 7) {
                data.skipBytes(4);
                data.compact();
            }

            int size = Bits.frameSizeOf(codedFrameSize, data);
            // The position is rewound to 0 after the size is read, so callers see the buffer from
            // its start.
            data.setPosition(0);
            return (long)size;
        } else {
            return -1L;
        }
    }

    public void reset(boolean preInit) {
        // preInit true goes to state 0 and also replaces packetBuffer and zeroes timeUs. False
        // goes to state 1 and keeps both, and either way lastPosition becomes -1 and position 0.
        this.state = (byte)(preInit ? 0 : 1);
        this.lastPosition = -1L;
        this.position = 0L;
        if (preInit) {
            this.packetBuffer = new JsBridgeDispatcher((byte)2);
            this.timeUs = 0L;
        }

    }

    public void setPosition(long position) {
        this.position = position;
    }
}
