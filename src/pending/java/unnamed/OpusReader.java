package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads Opus in Ogg: the ID header, the comment header, then audio packets.
 */
public final class OpusReader extends AudioTrackReader {
    /**
     * This is the ASCII tag "OpusHead" that starts the identification header.
     */
    public static final byte[] OPUS_HEAD_SIGNATURE = {79, 112, 117, 115, 72, 101, 97, 100};
    /**
     * This is the ASCII tag "OpusTags" that starts the comment header.
     */
    public static final byte[] OPUS_TAGS_SIGNATURE = {79, 112, 117, 115, 84, 97, 103, 115};

    // True if comment header is already read
    public boolean commentsRead;


    // Duration of the current packet, converted to samples at the stream's sample rate
    @Override
    public final long getDurationUs(ParsableBytes data) {
        // The packet must not be empty. Index 0 is read unchecked.
        byte val1 = data.data[0]; // First TOC byte
        byte val2 = data.data.length>1 ? data.data[1] : 0; // Second byte (optional)
        long durationUs = Checks.getPacketDuration(val1, val2); // Duration of current packet
        // The duration is in microseconds. Example: 20000 us at 48000 Hz gives 960 samples.
        durationUs = (this.sampleRate * durationUs) / 1000000L;
        return durationUs;
    }

    @Override
    public final void onSeek(boolean reset) {
        super.onSeek(reset);
        if (reset) {
            // Only a full reset makes the comment header get parsed again.
            this.commentsRead = false;
        }
    }

    // Set format and read headers
    @Override
    public final boolean parseHeaders(ParsableBytes data, long timestamp, JsBridgeDispatcher formatObject) throws MalformedContentException {
        if (matchesPrefix(data, OPUS_HEAD_SIGNATURE)) { // Header
            byte[] headerBytes;
            headerBytes = Arrays.copyOf(data.data, data.limit);
            // Byte 9 of the ID header holds the channel count.
            int channels = headerBytes[9] & 255; // Channel count specified by header
            ArrayList initializationData = Checks.buildOpusHeaders(headerBytes);
            // Set audio format to Opus
            if ((Format2) (formatObject.first) == null) { // If not set
                FormatBuilder formatBuilder = new FormatBuilder();
                formatBuilder.setSampleMimeType("audio/opus");
                formatBuilder.channelCount = channels;
                // Opus is always decoded at 48 kHz, whatever input rate the header states.
                formatBuilder.sampleRate = 48000; // Opus output rate is 48 kHz
                formatBuilder.initializationData = initializationData;
                formatObject.first = new Format2(formatBuilder);
                // If the format was already set, the header is skipped and the method falls
                // through to true.
                return true;
            }
        } else { // Comments
            boolean wrongFormat = !matchesPrefix(data, OPUS_TAGS_SIGNATURE);
            Format2 format = (Format2) formatObject.first;
            if (wrongFormat) {
                GlobalState.ensureInitialized(format);
                // Any packet without a known signature ends header parsing.
                return false;
            } else {
                GlobalState.ensureInitialized(format);
                if (!this.commentsRead) { // Parse comment block once
                    this.commentsRead = true;
                    // Skips the "OpusTags" signature before the comment block.
                    data.skipBytes(8);
                    List<String> comments = ArrayConverter.asList((String[]) ResourceHelperBase
                            .readCommentHeader(data, false, false).comments);
                    CommentMetadata metadata = ResourceHelperBase.parseComments(comments);
                    if (metadata != null) {
                        // Merge the comment metadata into the track format
                        Format2 current = (Format2) formatObject.first;
                        current.getClass();
                        FormatBuilder formatBuilder = new FormatBuilder(current); // FormatBuilder with specified format
                        // New tags are merged with any metadata already on the format.
                        formatBuilder.metadata = metadata.mergeWith(((Format2) formatObject.first).metadata);
                        formatObject.first = new Format2(formatBuilder);
                    }
                }
            }
        }
        return true;
    }

    // Checks whether the next 8 bytes equal the prefix, without consuming them
    public static boolean matchesPrefix(ParsableBytes data, byte[] prefix) {
        // Fewer than 8 bytes can never match.
        if (data.bytesLeft() < 8) {
            return false;
        } else {
            int start = data.position;
            byte[] head;
            head = new byte[8];
            data.readBytes(head, 0, 8);

            // Restores the position so a failed match leaves the data unread.
            data.setPosition(start);
            return Arrays.equals(head, prefix);
        }
    }

}
