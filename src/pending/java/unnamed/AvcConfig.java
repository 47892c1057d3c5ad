/*
 * Parses an AVC decoder configuration record into NAL units and stream properties. parse skips the
 * leading header bytes and reads the NAL length size. It then copies each SPS and PPS out of the
 * buffer with a 4-byte start prefix in front. The first SPS, when present, is decoded for size,
 * crop, chroma format, bit depth, aspect ratio and codecs string; otherwise those fields get fixed
 * defaults. Index errors while reading become MalformedContentException.
 */
package unnamed;

import java.util.ArrayList;

public final class AvcConfig {
    public final ArrayList nalUnits;
    public final int nalUnitLengthSize;
    public final int width;
    public final int height;
    public final int cropLeft;
    public final int cropRight;
    public final int cropTop;
    public final int cropBottom;
    public final float pixelAspectRatio;
    public final int chromaFormat;
    public final int bitDepth;
    public final String codecs;

    public AvcConfig(ArrayList list, int nalUnitLengthSize_, int width_, int height_, int cropLeft_, int cropRight_, int cropTop_, int cropBottom_, int chromaFormat_, int bitDepth_, float pixelAspectRatio_, String codecs_) {
        nalUnits = list;
        nalUnitLengthSize = nalUnitLengthSize_;
        width = width_;
        height = height_;
        cropLeft = cropLeft_;
        cropRight = cropRight_;
        cropTop = cropTop_;
        cropBottom = cropBottom_;
        chromaFormat = chromaFormat_;
        bitDepth = bitDepth_;
        pixelAspectRatio = pixelAspectRatio_;
        codecs = codecs_;
    }


    public static AvcConfig parse(ParsableBytes bytes) throws MalformedContentException {
        try {
            bytes.skipBytes(4);
            // The low two bits give the length size minus one, so a byte of 0xFF yields 4 and 0xFC
            // yields 1. A result of 3 is rejected with an IllegalStateException, which the catch
            // below does not wrap.
            int nalLengthSize = (bytes.readUnsignedByte() & 0x03) + 1;
            if (nalLengthSize == 3) throw new IllegalStateException();

        ArrayList nalUnits = new ArrayList<>();
        // Only the low five bits count, so there are at most 31 SPS entries; the PPS count below
        // uses the whole byte.
        int numSps = bytes.readUnsignedByte() & 0x1F;

        for (int i = 0; i < numSps; i++) {
            int length = bytes.readUnsignedShort();
            int pos = bytes.position;
            // Each entry is a 2-byte length followed by that many bytes; the position is saved
            // before skipping so the copy starts at the entry's data.
            bytes.skipBytes(length);

            byte[] nal = new byte[length + 4];
            System.arraycopy(NalStartCodes.prefix, 0, nal, 0, 4);
            System.arraycopy(bytes.data, pos, nal, 4, length);
            nalUnits.add(nal);
        }

            int numPps = bytes.readUnsignedByte();

            for (int i = 0; i < numPps; i++) {
                int length = bytes.readUnsignedShort();
                int pos = bytes.position;
                bytes.skipBytes(length);

                byte[] nal = new byte[length + 4];
                System.arraycopy(NalStartCodes.prefix, 0, nal, 0, 4);
                System.arraycopy(bytes.data, pos, nal, 4, length);
                nalUnits.add(nal);
            }

            String codecs;
            int width;
            int height;
            int cropLeft, cropTop, cropRight, cropBottom,
                    chromaFormat, bitDepth;
            float pixelAspectRatio;

            if (numSps > 0) {
                // SPS entries are added before any PPS, so index 0 is the first SPS.
                byte[] sps = (byte[]) nalUnits.get(0);

                byte[] spsCopy = (byte[]) nalUnits.get(0);
                // Parsing starts past the 4-byte prefix and the NAL header, as the offset is 4 + 1.
                int start = 4 + 1;
                int end = sps.length;

                SpsInfo info = Decoder.parseSps(spsCopy, start, end);

                width = info.width;
                height = info.height;
                // Left and top crop come from the SPS.
                cropLeft = info.cropLeft;
                cropTop = info.cropTop;
                cropRight = info.cropRight;
                cropBottom = info.cropBottom;
                chromaFormat = info.chromaFormat;
                bitDepth = info.bitDepth;
                pixelAspectRatio = info.pixelAspectRatio;
                // Each part is two uppercase hex digits, so profile 0x64, flags 0x00 and level
                // 0x1F give avc1.64001F.
                codecs = String.format("avc1.%02X%02X%02X", info.profileIdc, info.constraintFlags, info.levelIdc);

            } else {
                // With no SPS, the size, crop and chroma fields are -1, bit depth is 16, aspect
                // ratio is 1 and codecs is null.
                width = -1;
                height = -1;
                cropRight = -1;
                cropLeft = -1;
                cropTop = -1;
                cropBottom = -1;
                chromaFormat = -1;
                bitDepth = 16;
                pixelAspectRatio = 1.f;
                codecs = null;
            }

                // The crop values go into the constructor in the order left, right, top, bottom.
                return new AvcConfig(nalUnits, nalLengthSize,
                        width, height,
                        cropLeft, cropRight, cropTop, cropBottom,
                        chromaFormat, bitDepth,
                        pixelAspectRatio, codecs
                );

        } catch (ArrayIndexOutOfBoundsException e) {
            throw MalformedContentException.fromCause(e, "Error parsing AVC config");
        }
    }

}
