package unnamed;

public abstract class ImageSignatures {
    public static final ByteSignature gif87Magic;
    public static final ByteSignature gif89Magic;
    public static final ByteSignature riffMagic;
    public static final ByteSignature webpMagic;
    public static final ByteSignature vp8xMagic;
    public static final ByteSignature ftypMagic;
    public static final ByteSignature msf1Magic;
    public static final ByteSignature hevcMagic;
    public static final ByteSignature hevxMagic;

    static {
        ByteSignature byteSignature = ByteSignature.EMPTY;
        // Each string is encoded once at class load. GIF has two header versions, so both
        // signatures exist and both must be checked.
        gif87Magic = EmptyMarker.encode("GIF87a");
        gif89Magic = EmptyMarker.encode("GIF89a");
        riffMagic = EmptyMarker.encode("RIFF");
        // WEBP and VP8X are kept apart from RIFF so each part of a header can be matched on its
        // own.
        webpMagic = EmptyMarker.encode("WEBP");
        vp8xMagic = EmptyMarker.encode("VP8X");
        ftypMagic = EmptyMarker.encode("ftyp");
        msf1Magic = EmptyMarker.encode("msf1");
        hevcMagic = EmptyMarker.encode("hevc");
        hevxMagic = EmptyMarker.encode("hevx");
    }
}
