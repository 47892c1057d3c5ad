/*
 * Declares a message type with three string fields and two long fields, recording which ones were
 * set in the bit mask zzc. Each static setter sets one bit and stores a value: 1 for zzd, 2 for
 * zze, 4 for zzf, 8 for zzg and 16 for zzh. Setting the summary and then the size leaves zzc at 6.
 * newMessageInstance returns, by method index, the default instance, a fresh message, a builder or
 * a shared parser.
 */
package unnamed;

public final class ShapeRecord extends ProtoLiteMessage {
    private static volatile MessageParser zzb;
    private static final ShapeRecord zza = new ShapeRecord();
    private int zzc;
    private long zzf;
    private long zzh;
    private String zzd = "";
    private String zze = "";
    private String zzg = "";

    static {
        ProtoLiteMessage.registerDefaultInstance(ShapeRecord.class, zza);
    }

    public static void setDuration(ShapeRecord shapeRecord, long j) {
        shapeRecord.zzc |= 16;
        shapeRecord.zzh = j;
    }

    public static ShapeRecordBuilder newBuilder() {
        return (ShapeRecordBuilder) zza.createBuilder();
    }

    public static void clearTitle(ShapeRecord shapeRecord) {
        shapeRecord.zzc |= 1;
        shapeRecord.zzd = "";
    }

    public static void setSummary(ShapeRecord shapeRecord, String str) {
        // getClass() rejects a null string with NullPointerException before any bit is set.
        str.getClass();
        shapeRecord.zzc |= 2;
        shapeRecord.zze = str;
    }

    public static void setUrl(ShapeRecord shapeRecord, String str) {
        str.getClass();
        shapeRecord.zzc |= 8;
        shapeRecord.zzg = str;
    }

    public static void setSize(ShapeRecord shapeRecord, long j) {
        shapeRecord.zzc |= 4;
        shapeRecord.zzf = j;
    }

    @Override
    public final Object newMessageInstance(int i, ProtoLiteMessage protoLiteMessage) {
        switch (BundleUtils.methodIndex(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfoFactory(zza, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new ShapeRecord();
            case 4:
                return new ShapeRecordBuilder(zza);
            case 5:
                return zza;
            case 6:
                // Double-checked locking on the volatile zzb creates the RawParser only once, even
                // with concurrent callers.
                MessageParser messageParser = zzb;
                if (messageParser != null) {
                    return messageParser;
                }
                synchronized (ShapeRecord.class) {
                    messageParser = zzb;
                    if (messageParser == null) {
                        messageParser = new RawParser();
                        zzb = messageParser;
                    }
                }
                return messageParser;
            // Any index not listed, including 1, ends in throw null, which raises a
            // NullPointerException.
            default:
                throw null;
        }
    }
}
