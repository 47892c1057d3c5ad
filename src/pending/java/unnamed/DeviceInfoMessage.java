/*
 * Protocol-buffer-lite style message holding device and app details (SDK level, version code, app
 * id, device model, timestamp, duration and error code) plus a repeated list of DeviceInfoEntry
 * items. A shared default instance is registered when the class loads and serves as the prototype
 * for builders. dynamicMethod answers the runtime's requests by index, returning schema info, new
 * instances, builders, the default instance or a lazily created parser. Each setter records that
 * its field is set by raising its own bit in bitField.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

public final class DeviceInfoMessage extends BuilderParent {
    public static final int FIELD_1 = 1;
    public static final int FIELD_2 = 2;
    public static final int FIELD_3 = 3;
    public static final int FIELD_4 = 4;
    public static final int FIELD_5 = 5;
    public static final int FIELD_6 = 6;
    public static final int FIELD_7 = 7;

    public static final int FIELD_8 = 8;

    private static final DeviceInfoMessage DEFAULT_INSTANCE;

    static {
        DeviceInfoMessage instance = new DeviceInfoMessage();
        DEFAULT_INSTANCE = instance;
        BuilderParent.registerDefaultInstance(DeviceInfoMessage.class, instance);
    }

    /**
     * Presence bits: 1 versionCode, 2 sdkLevel, 4 timestampMillis, 8 appId, 16 model, 32
     * durationMillis, 64 errorCode; the entries list has no bit.
     */
    private int bitField;
    private long timestampMillis;
    private int errorCode;

    private long durationMillis;

    private int sdkLevel;
    private ProtoList entries;
    private int versionCode;
    private String appId;
    private String model;


    public DeviceInfoMessage() {
        // Empty strings and the shared empty list are the unset defaults.
        this.entries = ProtoArrayList.EMPTY;
        this.appId = "";
        this.model = "";


    }

    public static DeviceInfoMessageBuilder newBuilder() {
        return (DeviceInfoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, BuilderParent dynamicObj) {
        // methodIndex maps the runtime's method code to an index; any index not handled here,
        // including 1, falls through to throw null, which raises a NullPointerException.
        switch (PaintFactory.methodIndex(method)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {

                // The schema info pairs the default instance with an info string and an object
                // array that names DeviceInfoEntry as the element class of the repeated field.
                Object[] objArr = {"", "", DeviceInfoEntry.class, "", "", "", "", "", "", ""};
                BuilderParent defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfoFactory(defaultInstance, "", objArr);
            }
            case 3: {
                return new DeviceInfoMessage();
            }
            case 4: {
                return new DeviceInfoMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile PARSER creates the parser once; the
                // second read inside the lock keeps two threads from each creating one.
                ParserFactory parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceInfoMessage.class) {
                        parser = PARSER;

                        if (parser == null) {
                            parser = new RawParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw null;
    }

    private static volatile ParserFactory PARSER;

    public final void addAllEntries(ArrayList arrayList) {
        ProtoList entries = this.entries;
        // A non-mutable list is replaced by a mutable copy whose capacity is twice its size; for
        // example, 3 entries give capacity 6, and an empty list gives capacity 0.
        if (!((AbstractProtoList) entries).isMutable) {
            this.entries = entries.mutableCopyWithCapacity(entries.size() << 1);
        }
        ProtoLists.addAll(arrayList, this.entries);
    }

    public final void setAppId(String str) {
        // getClass throws on null, so a null id is rejected before bitField or appId change.
        str.getClass();
        this.bitField |= 8;
        this.appId = str;
    }

    public final void setDeviceModel() {
        // The model always comes from Build.MODEL rather than from a parameter.
        String str = Build.MODEL;
        str.getClass();
        this.bitField |= 16;
        this.model = str;
    }

    public final void setDurationMillis(long j) {
        this.bitField |= 32;
        this.durationMillis = j;
    }

    public final void setErrorCode(int i) {
        this.bitField |= 64;
        this.errorCode = i;
    }

    public final void setSdkLevel(int i) {
        this.bitField |= 2;
        this.sdkLevel = i;
    }

    public final void setTimestampMillis(long j) {
        this.bitField |= 4;
        this.timestampMillis = j;
    }

    public final void setVersionCode(int i) {
        this.bitField |= 1;
        this.versionCode = i;
    }

}
