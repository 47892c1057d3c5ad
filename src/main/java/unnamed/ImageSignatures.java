/*
 * Holds the leading byte patterns used to match image containers. These are the two GIF header
 * versions, the RIFF, WEBP and VP8X tags of WebP files, and the ftyp box tag with the msf1, hevc
 * and hevx brands of HEIF-style files. They are built once in the static initializer, and okio
 * ByteStrings are immutable, so they can be shared freely.
 */
package unnamed;

import okio.ByteString;

public abstract class ImageSignatures {
    public static final ByteString gif87Magic;
    public static final ByteString gif89Magic;
    public static final ByteString riffMagic;
    public static final ByteString webpMagic;
    public static final ByteString vp8xMagic;
    public static final ByteString ftypMagic;
    public static final ByteString msf1Magic;
    public static final ByteString hevcMagic;
    public static final ByteString hevxMagic;

    static {
        ByteString byteSignature = ByteString.EMPTY;
        // Every tag is plain ASCII, so UTF-8 gives exactly one byte per character, for example six
        // bytes for each GIF header.
        gif87Magic = ByteString.encodeUtf8("GIF87a");
        gif89Magic = ByteString.encodeUtf8("GIF89a");
        riffMagic = ByteString.encodeUtf8("RIFF");
        webpMagic = ByteString.encodeUtf8("WEBP");
        vp8xMagic = ByteString.encodeUtf8("VP8X");
        ftypMagic = ByteString.encodeUtf8("ftyp");
        msf1Magic = ByteString.encodeUtf8("msf1");
        hevcMagic = ByteString.encodeUtf8("hevc");
        hevxMagic = ByteString.encodeUtf8("hevx");
    }
}
