/*
 * Tracks the current sample of one track and writes per-sample encryption data to a TrackOutput.
 * position counts samples. When active is true, count and index walk the run lengths in state, and
 * flags and encryption boxes come from state instead of config. writeBlock works on the sample at
 * position, so it must be called before advance moves past that sample. reset returns every
 * counter and the per-fragment state to the inactive start.
 */
package unnamed;

public final class ChunkEncoder {
    public final TrackOutput output;
    /**
     * When false, currentFlags reads config.flags and getActiveTable always returns null.
     */
    public boolean active;
    public final FragmentRun state;
    public FragmentedTrack config;
    public DefaultSampleValues mode;
    public int count;
    public int position;
    public int sequence;
    public int index;
    public final ParsableBytes scratch;
    public final ParsableBytes buffer;
    public final ParsableBytes header;

    /**
     * output receives the track's format before reset clears the counters.
     */
    public ChunkEncoder(TrackOutput output, FragmentedTrack initialFragmentedTrack, DefaultSampleValues initialDefaultSampleValues) {
        this.output = output;
        this.config = initialFragmentedTrack;
        this.mode = initialDefaultSampleValues;
        this.state = new FragmentRun();
        this.buffer = new ParsableBytes();
        this.header = new ParsableBytes(1);
        this.scratch = new ParsableBytes();
        this.config = initialFragmentedTrack;
        this.mode = initialDefaultSampleValues;
        output.setFormat(initialFragmentedTrack.track.format);
        reset();
    }

    /**
     * Sync status comes from state.syncSamples when active, otherwise from config.flags. Bit
     * 0x40000000 is added whenever getActiveTable returns a box.
     */
    public final int currentFlags() {
        int flags;
        if (this.active) {
            flags = this.state.syncSamples[this.position] ? 1 : 0;
        } else {
            flags = this.config.flags[this.position];
        }
        if (getActiveTable() != null) {
            flags |= 0x40000000;
        }
        return flags;
    }

    /**
     * A box stored on the fragment takes priority. Otherwise the track's box is picked by the
     * sample description index in state.defaults. A missing or unencrypted box gives null.
     */
    public final EncryptionBox getActiveTable() {
        if (!this.active) {
            return null;
        }
        FragmentRun fragmentRun = this.state;
        DefaultSampleValues defaultSampleValues = fragmentRun.defaults;
        int sampleDescriptionIndex = defaultSampleValues.descriptionIndex;
        int sdkInt = BuildInfo.SDK_INT;
        EncryptionBox encryptionBox = fragmentRun.encryptionBox;
        if (encryptionBox == null) {
            encryptionBox = this.config.track.encryptionBoxes[sampleDescriptionIndex];
        }
        if (encryptionBox == null || !encryptionBox.encrypted) {
            return null;
        }
        return encryptionBox;
    }

    public final void reset() {
        FragmentRun fragmentRun = this.state;
        fragmentRun.runCount = 0;
        fragmentRun.decodeTime = 0L;
        fragmentRun.decodeTimeSet = false;
        fragmentRun.hasSubsampleData = false;
        fragmentRun.encryptionDataPending = false;
        fragmentRun.encryptionBox = null;
        this.position = 0;
        this.index = 0;
        this.count = 0;
        this.sequence = 0;
        this.active = false;
    }

    /**
     * Returns true while the sample stays inside the current run. When count reaches
     * runLengths[index], the next run starts and false is returned, as it also is when inactive.
     * With runLengths {2, 3}, the second call returns false and sets index to 1.
     */
    public final boolean advance() {
        this.position++;
        if (!this.active) {
            return false;
        }
        int i = this.count + 1;
        this.count = i;
        int[] runLengths = this.state.runLengths;
        int i2 = this.index;
        if (i != runLengths[i2]) {
            return true;
        }
        this.index = i2 + 1;
        this.count = 0;
        return false;
    }

    /**
     * Writes a signal byte, the IV and optional subsample data, and returns the number of bytes
     * written, or 0 for an unencrypted sample. A zero per-sample IV size means the box's constant
     * IV is wrapped in scratch and used instead.
     */
    public final int writeBlock(int sampleSize, int clearHeaderSize) {
        EncryptionBox encryptionBox = getActiveTable();
        if (encryptionBox == null) {
            return 0;
        }
        FragmentRun fragmentRun = this.state;
        int ivSize = encryptionBox.ivSize;
        ParsableBytes ivData;
        if (ivSize != 0) {
            ivData = fragmentRun.encryptionData;
        } else {
            byte[] iv = encryptionBox.constantIv;
            int sdkInt = BuildInfo.SDK_INT;
            ivSize = iv.length;
            ivData = this.scratch;
            ivData.wrap(ivSize, iv);
        }
        int position = this.position;
        boolean subsampleEncryption = fragmentRun.hasSubsampleData && fragmentRun.subsampleEncrypted[position];
        boolean writeSubsampleData = subsampleEncryption || clearHeaderSize != 0;
        // The high bit of the signal byte marks that subsample data follows the IV.
        int signalByte = (writeSubsampleData ? 128 : 0) | ivSize;
        // With an 8-byte IV and subsample data, the signal byte is 136.
        ParsableBytes header = this.header;
        header.data[0] = (byte) signalByte;
        header.setPosition(0);
        TrackOutput trackOutput = this.output;
        trackOutput.writeData(header, 1, 1);
        trackOutput.writeData(ivData, ivSize, 1);
        if (!writeSubsampleData) {
            return ivSize + 1;
        }
        ParsableBytes buffer = this.buffer;
        // Without stored subsample data, a single-entry block is built: a count of 1,
        // clearHeaderSize in two bytes and sampleSize in four. The total is 1 + ivSize + 8 bytes.
        if (!subsampleEncryption) {
            buffer.reset(8);
            byte[] data = buffer.data;
            data[0] = 0;
            data[1] = 1;
            data[2] = (byte) ((clearHeaderSize >> 8) & 255);
            data[3] = (byte) (clearHeaderSize & 255);
            data[4] = (byte) ((sampleSize >> 24) & 255);
            data[5] = (byte) ((sampleSize >> 16) & 255);
            data[6] = (byte) ((sampleSize >> 8) & 255);
            data[7] = (byte) (sampleSize & 255);
            trackOutput.writeData(buffer, 8, 1);
            return ivSize + 9;
        }
        int written = ivSize + 1;
        ParsableBytes encryptionData = fragmentRun.encryptionData;
        // The count is peeked and the read position rewound by two bytes, so the whole block,
        // count included, is copied. Its size is 6 bytes per entry plus 2, so 3 entries give 20.
        int subsampleCount = encryptionData.readUnsignedShort();
        encryptionData.skipBytes(-2);
        int subsampleDataLength = subsampleCount * 6 + 2;
        // A clear header adds its length to the first entry's two-byte clear count in a copy held
        // in buffer. Without one, the bytes are forwarded straight from encryptionData.
        if (clearHeaderSize != 0) {
            buffer.reset(subsampleDataLength);
            byte[] data = buffer.data;
            encryptionData.readBytes(data, 0, subsampleDataLength);
            int clearDataSize = (((data[2] & 255) << 8) | (data[3] & 255)) + clearHeaderSize;
            data[2] = (byte) ((clearDataSize >> 8) & 255);
            data[3] = (byte) (clearDataSize & 255);
        } else {
            buffer = encryptionData;
        }
        trackOutput.writeData(buffer, subsampleDataLength, 1);
        return written + subsampleDataLength;
    }

}
