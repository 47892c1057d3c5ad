/*
 * Rebuilds sections that arrive split across packets. Each a() call takes one packet, finds a
 * section start when flag bit 1 marks a pointer byte, and reads a 3-byte header giving a 12-bit
 * length and a CRC flag. It then gathers the body into buffer and passes each complete section to
 * sink. With the CRC flag set, a non-zero be9.k result over the whole section triggers a resync;
 * otherwise the section goes on without its last 4 bytes. A CRC mismatch, a 255 stuffing byte, or
 * a call to b() or j() sets needsResync, and data is then dropped until a packet with the start
 * flag.
 */
package unnamed;

public final class SectionReader implements i08 {
    public final t99 buffer;
    /**
     * Counts the bytes of the current section copied into buffer, its 3 header bytes included. It
     * persists between calls, so a section can span packets.
     */
    public int bytesRead;
    public boolean hasCrc;
    public boolean needsResync;
    /**
     * Whole section length, header included.
     */
    public int payloadLength;
    public final c08 sink;

    public SectionReader(c08 sink) {
        this.sink = sink;
        // The buffer starts at 32 bytes and grows once a header announces a longer section.
        this.buffer = new t99(32);
    }

    @Override
    public final void a(int flags, t99 parsableBytes) {
        int sectionStart;
        if ((flags & 1) != 0) {
            // The first byte gives the offset at which the next section starts.
            int offset = parsableBytes.t();
            sectionStart = parsableBytes.b + offset;
        } else {
            sectionStart = -1;
        }
        // While resyncing, packets without the start flag are dropped whole. The first flagged
        // packet skips to sectionStart, discarding the tail of any earlier section.
        if (this.needsResync) {
            if ((flags & 1) == 0) {
                return;
            }
            this.needsResync = false;
            parsableBytes.j(sectionStart);
            this.bytesRead = 0;
        }
        while (parsableBytes.n() > 0) {
            int read = this.bytesRead;
            t99 section = this.buffer;
            if (read < 3) {
                if (read == 0) {
                    // Peek at the first byte; 255 marks stuffing.
                    int firstByte = parsableBytes.t();
                    parsableBytes.j(parsableBytes.b - 1);
                    if (firstByte == 255) {
                        this.needsResync = true;
                        return;
                    }
                }
                int headerCount = Math.min(parsableBytes.n(), 3 - this.bytesRead);
                parsableBytes.f(section.a, this.bytesRead, headerCount);
                int headerRead = this.bytesRead + headerCount;
                this.bytesRead = headerRead;
                if (headerRead == 3) {
                    // The 3-byte header carries the CRC flag and a 12-bit length.
                    section.j(0);
                    section.i(3);
                    section.k(1);
                    int highByte = section.t();
                    int lowByte = section.t();
                    this.hasCrc = (highByte & 128) != 0;
                    // Example: header bytes 0xB0 0x0D set hasCrc and give ((0x0 << 8) | 0x0D) + 3
                    // = 16 bytes; with the CRC removed, 12 bytes reach sink.
                    int length = (((highByte & 15) << 8) | lowByte) + 3;
                    this.payloadLength = length;
                    byte[] data = section.a;
                    if (data.length < length) {
                        // The 12-bit field caps length at 4095 + 3 = 4098, so this cap never cuts
                        // a section short. Example: length 100 in a 32-byte buffer grows it to
                        // max(100, 64) = 100.
                        section.e(Math.min(4098, Math.max(length, data.length * 2)));
                    }
                }
            } else {
                int bodyCount = Math.min(parsableBytes.n(), this.payloadLength - read);
                parsableBytes.f(section.a, this.bytesRead, bodyCount);
                int bodyRead = this.bytesRead + bodyCount;
                this.bytesRead = bodyRead;
                if (bodyRead != this.payloadLength) {
                    continue;
                } else {
                    if (!this.hasCrc) {
                        section.i(this.payloadLength);
                        section.j(0);
                        this.sink.c(section);
                    } else if (be9.k(0, this.payloadLength, -1, section.a) != 0) {
                        this.needsResync = true;
                        return;
                    } else {
                        // Drop the trailing 4-byte CRC.
                        section.i(this.payloadLength - 4);
                        section.j(0);
                        this.sink.c(section);
                    }
                    // Resetting to 0 makes the next byte in the packet start a new header.
                    this.bytesRead = 0;
                }
            }
        }
    }

    @Override
    public final void b(zc9 timestampAdjuster, qr7 output, h08 idGenerator) {
        this.sink.b(timestampAdjuster, output, idGenerator);
        // Hands the setup to sink, then waits for the next flagged section start.
        this.needsResync = true;
    }

    @Override
    public final void j() {
        // Drops any partial section by waiting for the next flagged start.
        this.needsResync = true;
    }
}
