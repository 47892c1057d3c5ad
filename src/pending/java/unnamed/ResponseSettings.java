/*
 * Protobuf-lite message type with no accessors of its own; its single default instance is
 * registered in the static initializer so the runtime can find it. invokeMethod answers the
 * runtime's requests by method id: initialization status, message info, a new instance, a builder
 * and the default instance.
 */
package unnamed;

public final class ResponseSettings extends GeneratedMessageLite {
    private static final ResponseSettings DEFAULT_INSTANCE = new ResponseSettings();
    // fields are resolved reflectively through the message info
    private int zzd;
    private int zze;

    static {
        GeneratedMessageLite.registerDefaultInstance(ResponseSettings.class, DEFAULT_INSTANCE);
    }

    public static ResponseSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object invokeMethod(int methodId) {
        // Ids are shifted down by one, so case 0 answers id 1; it reports the message as always
        // initialized.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Builds the message info the runtime uses to find this message's fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueVerifier.INSTANCE});
            case 3:
                return new ResponseSettings();
            case 4:
                // Returns a builder seeded with the default instance.
                return new SimpleWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any other id throws NullPointerException.
                throw null;
        }
    }
}
