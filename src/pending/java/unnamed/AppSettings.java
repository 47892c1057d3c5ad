/*
 * Message type with four byte-string fields, each with a presence bit in bitField0, built around a
 * registered default instance. The static setters store a value and record its bit. parseFrom
 * parses bytes against the default instance and checks the result before returning it.
 * dynamicMethod answers numbered requests for schema info, a new instance, a builder, the default
 * instance or a lazily created parser.
 */
package unnamed;

public final class AppSettings extends BuilderParent {
    /**
     * Created at most once under the class lock; the field is volatile so other threads see a
     * fully built parser.
     */
    private static volatile MessageParser parser;
    /**
     * Shared prototype that the static block registers and that parseFrom, newBuilder and several
     * dynamicMethod answers start from.
     */
    private static final AppSettings defaultInstance = new AppSettings();
    /**
     * Presence bits are 1 for first, 2 for second, 4 for third and 8 for fourth; each setter ORs
     * in its bit, so bits set earlier stay set.
     */
    private int bitField0;
    private ByteString first;
    private ByteString fourth;
    private ByteString second;
    private ByteString third;

    static {
        BuilderParent.registerDefaultInstance(AppSettings.class, defaultInstance);
    }

    public AppSettings() {
        // All four fields start as the shared empty string, so a getter returns it rather than
        // null until a setter runs.
        CopiedByteArrayChunk empty = ByteString.EMPTY;
        this.first = empty;
        this.second = empty;
        this.third = empty;
        this.fourth = empty;
    }

    public static void setFirst(AppSettings appSettings, CopiedByteArrayChunk value) {
        // The bit is set whatever value is passed in.
        appSettings.bitField0 |= 1;
        appSettings.first = value;
    }

    public static void setSecond(AppSettings appSettings, CopiedByteArrayChunk value) {
        appSettings.bitField0 |= 2;
        appSettings.second = value;
    }

    public static void setFourth(AppSettings appSettings, CopiedByteArrayChunk value) {
        appSettings.bitField0 |= 8;
        appSettings.fourth = value;
    }

    public static void setThird(AppSettings appSettings, CopiedByteArrayChunk value) {
        appSettings.bitField0 |= 4;
        appSettings.third = value;
    }

    public static AppSettingsBuilder newBuilder() {
        return (AppSettingsBuilder) defaultInstance.newBuilderForType();
    }

    public static AppSettings parseFrom(byte[] bytes, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        AppSettings appSettings = defaultInstance;
        // Parsing starts from the default instance as the type prototype and uses the full array
        // length; the result goes through checkInitialized before it is cast back.
        BuilderParent parsePartialFrom = BuilderParent.parsePartialFrom(appSettings, bytes, bytes.length, extensionRegistry);
        BuilderParent.checkInitialized(parsePartialFrom);
        return (AppSettings) parsePartialFrom;
    }

    public final ByteString getThird() {
        return this.third;
    }

    @Override
    public final Object dynamicMethod(int i, BuilderParent builderParent) {
        // The request number is first mapped through BundleUtils.methodToInvoke; codes 0 and 2 to
        // 6 are answered, and any other code reaches throw null, which raises a
        // NullPointerException.
        switch (BundleUtils.methodToInvoke(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfoFactory(defaultInstance, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new AppSettings();
            case 4:
                return new AppSettingsBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    // Double-checked locking: the field is read again under the lock, so two
                    // racing threads still create only one RawParser.
                    synchronized (AppSettings.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new RawParser();
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    public final ByteString getFirst() {
        return this.first;
    }

    public final ByteString getSecond() {
        return this.second;
    }

    public final ByteString getFourth() {
        return this.fourth;
    }
}
