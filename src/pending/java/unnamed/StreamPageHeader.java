/*
 * Parses Ogg page headers from a peekable StreamReader into public fields. readPageHeader peeks
 * the 27-byte fixed header and then the segment table, summing lacing values into totalLength;
 * skipToPage advances until the capture pattern or the limit. Both methods share one 255-byte
 * scratch buffer, so calls on one instance must not overlap.
 */
package unnamed;

import java.io.EOFException;

public final class StreamPageHeader {

    public int headerSize;

    public int totalLength;

    public short headerType;

    public long granulePosition;

    public short segmentSize;

    /**
     * Sized for the largest segment count that the unsigned count byte allows, 255.
     */
    public final int[] lacingValues = new int[255];

    /**
     * Large enough for the 27-byte fixed header and for a full segment table.
     */
    public final ParsableBytes buffer = new ParsableBytes(255);

    /**
     * With quiet set, end of input or an unsupported revision returns false where it would
     * otherwise throw; the data is peeked only and never consumed.
     */
    public final boolean readPageHeader(StreamReader input, boolean quiet) throws MalformedContentException {
        try {
            int i0 = 0;
            // Zeroing every field first means a failed read leaves no values from an earlier page.
            this.headerType = 0;
            this.granulePosition = 0L;
            this.segmentSize = 0;
            this.headerSize = 0;
            this.totalLength = 0;
            ParsableBytes pageHeaderBuffer = this.buffer;
            pageHeaderBuffer.reset(27);
            byte[] headerData = pageHeaderBuffer.data;
            boolean chunkHeaderData;
            try {
                // keeps the EOFException catch valid for the compiler
                if (false) {
                    throw (EOFException) null;
                }
                // The quiet flag is passed on so the reader may return false at end of input
                // rather than throw.
                chunkHeaderData = input.peekFully(headerData, 0, 27, quiet);
            } catch (EOFException e) {
                if (!quiet) {
                    throw e;
                }
                chunkHeaderData = false;
            }
            // 1332176723 is the "OggS" capture pattern
            if (chunkHeaderData && pageHeaderBuffer.readUnsignedInt() == 1332176723L) {
                // Only stream structure revision 0 is accepted; in quiet mode any other revision
                // falls through to return false.
                if (pageHeaderBuffer.readUnsignedByte() != 0) {
                    if (!quiet) {
                        throw MalformedContentException.create("unsupported bit stream revision");
                    }
                } else {
                    this.headerType = (short) pageHeaderBuffer.readUnsignedByte();
                    // Granule position is a 64-bit little-endian value.
                    this.granulePosition = pageHeaderBuffer.readLongLe();
                    // Skips the stream serial number, the page sequence number and the CRC, four
                    // bytes each.
                    pageHeaderBuffer.readUnsignedIntLe();
                    pageHeaderBuffer.readUnsignedIntLe();
                    pageHeaderBuffer.readUnsignedIntLe();
                    int header = pageHeaderBuffer.readUnsignedByte();
                    this.segmentSize = (short) header;
                    // The full header is 27 bytes plus one lacing byte per segment, so 3 segments
                    // make 30 bytes.
                    this.headerSize = header + 27;
                    // Reuses the buffer for the segment table, overwriting the fixed header bytes
                    // that were already parsed.
                    pageHeaderBuffer.reset(header);
                    byte[] segmentData = pageHeaderBuffer.data;
                    short segments = this.segmentSize;
                    boolean channel;
                    try {
                        if (false) {
                            throw (EOFException) null;
                        }
                        channel = input.peekFully(segmentData, 0, segments, quiet);
                    } catch (EOFException e) {
                        if (!quiet) {
                            throw e;
                        }
                        channel = false;
                    }
                    if (channel) {
                        // Lacing values 255, 255 and 10 give a totalLength of 520.
                        for (; i0 < this.segmentSize; ++i0) {
                            int lacing = pageHeaderBuffer.readUnsignedByte();
                            this.lacingValues[i0] = lacing;
                            this.totalLength += lacing;
                        }
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public final boolean skipToPage(StreamReader input, long limit) {
        // Requires that no peeked bytes are pending, so peeking starts at the read position.
        Checks.checkArgument(input.position == input.getPeekPosition());
        ParsableBytes scratch = this.buffer;
        scratch.reset(4);

        // A limit of -1 means unbounded; otherwise the search stops once fewer than four bytes
        // remain before the limit.
        while (limit == -1L || input.position + 4L < limit) {
            byte[] data = scratch.data;
            boolean complete = false;
            try {
                if (false) {
                    throw (EOFException) null;
                }
                complete = input.peekFully(data, 0, 4, true);
            } catch (EOFException e) {
                // end of input counts as no match
            }
            if (!complete) {
                break;
            }

            scratch.setPosition(0);
            if (scratch.readUnsignedInt() == 1332176723L) {
                // Clears the peek so the next read starts at the pattern, which the position
                // already points to.
                input.peekOffset = 0;
                return true;
            }

            // Moves forward one byte and retries, so a pattern at any byte offset is found.
            input.skipFully(1);
        }

        // If no pattern was found, bytes are consumed one at a time up to the limit or the end of
        // input, and the method returns false.
        while (limit == -1L || input.position < limit) {
            // Takes one byte from the peek buffer when it holds any; otherwise reads one byte from
            // the source.
            int min = Math.min(input.peekBufferLength, 1);
            input.consumePeekBuffer(min);
            if (min == 0) {
                byte[] bytes = input.skipBuffer;
                min = input.readFromSource(bytes, 0, 1, 0, true);
            }

            if (min != -1) {
                input.position += (long) min;
            }

            if (min == -1) {
                break;
            }
        }

        return false;
    }

    /**
     * The unchecked cast to T lets any Throwable propagate without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
