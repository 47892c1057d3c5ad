/*
 * Config message in protocol buffer style. Its fields are private, with presence tracked in
 * bitField0. A shared DEFAULT_INSTANCE is registered when the class loads, and dynamicMethod
 * answers the runtime's requests for status, schema info, new instances, builders, the default and
 * a parser created on first use. Each setter sets one presence bit, and the shown getters for
 * message fields fall back to that type's default instance when the field is unset.
 */
package unnamed;

import java.util.ArrayList;

public final class ProtoConfigMessage extends BuilderParent {
    /**
     * Presence bits set by the setters here: 2 name, 64 ad, 256 interstitial, 512 extra, 1024
     * signal and 2048 session config.
     */
    private int bitField0;
    public static final int FIELD_TAG_9 = 9;
    private int version;
    public static final int FIELD_TAG_10 = 10;
    public static final int FIELD_TAG_11 = 11;
    private String name = "";
    public static final int FIELD_TAG_12 = 12;
    private int state;
    public static final int FIELD_TAG_13 = 13;
    private SdkConfigMessage sdkConfig;
    public static final int FIELD_TAG_14 = 14;
    /**
     * Holds 1000 until it is set.
     */
    private int timeoutMillis = 1000;
    public static final int FIELD_TAG_15 = 15;
    private MediaConfigMessage mediaConfig;
    public static final int FIELD_TAG_16 = 16;
    /**
     * Starts as the shared immutable empty list; addAllItems swaps in a grown copy before the
     * first add.
     */
    private TypedListener items = ImmutableList.EMPTY;
    public static final int FIELD_TAG_17 = 17;
    private SettingsMessage2 adConfig;
    public static final int FIELD_TAG_18 = 18;
    private Config3 bannerConfig;
    public static final int FIELD_TAG_19 = 19;
    private InterstitialMessage interstitialConfig;
    public static final int FIELD_TAG_20 = 20;
    private DeviceInfoMessage extraConfig;
    public static final int FIELD_TAG_21 = 21;
    private SettingsMessage signalConfig;
    private Item2 sessionConfig;
    /**
     * Created on the first parser request; volatile makes the published parser visible to other
     * threads.
     */
    private static volatile MessageParser parser;
    private static final ProtoConfigMessage DEFAULT_INSTANCE = new ProtoConfigMessage();

    static {
        // Runs once at class load; because static initializers run in text order, DEFAULT_INSTANCE
        // already exists here.
        BuilderParent.registerDefaultInstance(ProtoConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ItemAdder newBuilder() {
        // Builders start from the default instance.
        return (ItemAdder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String value) {
        // A null value throws NullPointerException before the presence bit is set.
        value.getClass();
        this.bitField0 |= 2;
        this.name = value;
    }

    public final void setExtraConfig(DeviceInfoMessage value) {
        this.extraConfig = value;
        this.bitField0 |= 512;
    }

    public final void setSignalConfig(SettingsMessage value) {
        this.signalConfig = value;
        this.bitField0 |= 1024;
    }

    public final void clearItems() {
        // Resets to the shared empty list without changing any presence bit.
        this.items = ImmutableList.EMPTY;
    }

    public final void setInterstitialConfig(InterstitialMessage value) {
        this.interstitialConfig = value;
        this.bitField0 |= 256;
    }

    public final void setSessionConfig(Item2 value) {
        this.sessionConfig = value;
        this.bitField0 |= 2048;
    }

    public final void setAdConfig(SettingsMessage2 value) {
        this.adConfig = value;
        this.bitField0 |= 64;
    }

    public final InterstitialMessage getInterstitialConfig() {
        InterstitialMessage interstitial = this.interstitialConfig;
        // Never returns null: an unset field yields the default InterstitialMessage.
        return interstitial == null ? InterstitialMessage.getDefaultInstance() : interstitial;
    }

    public final SettingsMessage2 getAdConfig() {
        SettingsMessage2 adConfig2 = this.adConfig;
        return adConfig2 == null ? SettingsMessage2.getDefaultInstance() : adConfig2;
    }

    @Override
    public final Object dynamicMethod(int i, BuilderParent builderParent) {
        // The request code is first mapped to an ordinal. Ordinal 0 reports initialized as byte 1,
        // 2 gives schema info, 3 a new empty message, 4 a builder, 5 the default and 6 the parser.
        // Ordinal 1 and any other value reach throw null, which raises NullPointerException.
        switch (PaintFactory.methodOrdinal(i)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new MessageInfoFactory(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ApiCodeValidator.VALIDATOR_18, "", "", "", "", "", "", "", "", ""});
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new ItemAdder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (ProtoConfigMessage.class) {
                        // The second read inside the lock stops two threads from each installing a
                        // different parser.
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

    public final void addAllItems(ArrayList arrayList) {
        TypedListener current = this.items;
        // A list that is not mutable is replaced by a copy grown to twice its capacity, so
        // capacity 10 becomes 20 and capacity 0 stays 0. The items are then added to the copy.
        if (!((AbstractProtoList) current).mutable) {
            ImmutableList list = (ImmutableList) current;
            current = list.grow(list.capacity << 1);
            this.items = current;
        }
        MessageBuilder.addAll(arrayList, current);
    }
}
