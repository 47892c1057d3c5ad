/*
 * Protobuf-style message holding an integer version (field 1) and a ConfigParams (field 2). A
 * shared default instance, registered in the static block, backs newBuilder, parseFrom and
 * dynamicMethod. The message runtime calls dynamicMethod by kind to get the initialization state,
 * schema info, new instances, builders, the default instance and a lazily created parser.
 */
package unnamed;

public final class VersionedConfig extends ProtoMessage {
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedConfig DEFAULT_INSTANCE = new VersionedConfig();
    /**
     * Volatile so that the double-checked creation in dynamicMethod publishes a fully built parser
     * to other threads.
     */
    private static volatile MessageParser PARSER;
    private ConfigParams params_;
    private int version_;

    static {
        ProtoMessage.registerDefaultInstance(VersionedConfig.class, DEFAULT_INSTANCE);
    }

    public static VersionedConfigBuilder newBuilder() {
        return (VersionedConfigBuilder) VersionedConfig.DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedConfig parseFrom(ByteSequence data, ExtensionLookup registry) throws InvalidMessageException {
        return (VersionedConfig) ProtoMessage.parseFrom(VersionedConfig.DEFAULT_INSTANCE, data, registry);
    }

    public final void clearVersion() {
        this.version_ = 0;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (MethodTypes.indexOf(methodToInvoke)) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // Field names are given in the order version_ then params_.
                return new MessageInfo(VersionedConfig.DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            }
            case 3: {
                return new VersionedConfig();
            }
            case 4: {
                return new VersionedConfigBuilder(VersionedConfig.DEFAULT_INSTANCE);
            }
            case 5: {
                return VersionedConfig.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedConfig.class) {
                        parser = VersionedConfig.PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            VersionedConfig.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                break;
            }
        }
        // Any kind outside 0 to 6 reaches this call before the null return.
        ProtoErrors.unsupported();
        return null;
    }

    public final ConfigParams getParams() {
        ConfigParams params = this.params_;
        // An unset params field reads as the ConfigParams default instance, so this never returns
        // null.
        return params == null ? ConfigParams.getDefaultInstance() : params;
    }

    public final int getVersion() {
        return this.version_;
    }

    public final void setParams(ConfigParams params) {
        // Calling getClass dereferences params, so a null argument fails with NullPointerException
        // before anything is stored.
        params.getClass();
        this.params_ = params;
    }
}
