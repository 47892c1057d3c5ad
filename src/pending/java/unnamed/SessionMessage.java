/*
 * A lite protocol-buffer message for a session record with twelve single-value fields and one
 * repeated list, each field's presence tracked by a bit in bitField0. The static block registers a
 * shared default instance, which both newBuilder and parseFrom start from. dynamicMethod answers
 * the runtime's requests for schema info, new instances, builders, the default instance and a
 * lazily created parser. Each setter stores a value and sets its presence bit, and several first
 * convert the int through HashUtil.toFieldValue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class SessionMessage extends BuilderParent {

    /**
     * Presence bits: startTime 0, type 1, endTime 2, duration 3, sessionInfo 4, roleType 5,
     * stateType 6, kind 7, sequence 8, status 9, reason 10, timeMillis 11. items has no bit.
     */
    private int bitField0;

    private int type;
    public static final int FIELD_1 = 1;

    private long endTime;
    public static final int FIELD_2 = 2;

    private long startTime;
    public static final int FIELD_3 = 3;

    private long duration;
    public static final int FIELD_4 = 4;

    private int stateType;
    public static final int FIELD_5 = 5;

    private Config3 sessionInfo;
    public static final int FIELD_6 = 6;

    private int kind;
    public static final int FIELD_7 = 7;

    private int sequence;
    public static final int FIELD_8 = 8;

    private int status;
    public static final int FIELD_9 = 9;

    private int roleType;
    public static final int FIELD_10 = 10;

    private int reason;
    public static final int FIELD_11 = 11;

    private ByteList items;
    public static final int FIELD_12 = 12;

    private long timeMillis;
    public static final int FIELD_13 = 13;

    private static final SessionMessage DEFAULT_INSTANCE;
    private static final ObjectFactory FACTORY;
    /**
     * Declared volatile so the double-checked creation in dynamicMethod publishes a fully built
     * parser.
     */
    private static volatile MessageParser PARSER;

    public static SessionMessageBuilder newBuilder() {
        return (SessionMessageBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    /**
     * Parses the whole array, then passes the result through checkInitialized before the cast.
     */
    public static SessionMessage parseFrom(byte[] arr) throws c9a {
        BuilderParent data = BuilderParent.parsePartialFrom(DEFAULT_INSTANCE, arr,
                arr.length, k8a.b);
        BuilderParent.checkInitialized(data);
        return (SessionMessage) data;
    }

    static {
        SessionMessage msg = new SessionMessage();
        DEFAULT_INSTANCE = msg;
        BuilderParent.registerDefaultInstance(SessionMessage.class, msg);
        FACTORY = new NetworkTimeUtils((byte) 28);
    }

    public SessionMessage() {
        this.items = ByteArrayList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int i, BuilderParent bd) {

        MessageParser m;

        // getMethodKind maps the runtime's request code to a case. Kind 1 and unknown kinds reach
        // default and throw a NullPointerException.
        int kind = PaintFactory.getMethodKind(i);
        switch (kind) {
            case 0:
                return (byte) 1;
            case 2:
                // Schema info built from the default instance and an entry table that mixes
                // strings with ApiCodeValidator objects.
                return new MessageInfoFactory(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"",
                                "",
                                "",
                                ApiCodeValidator.VALIDATOR_18,
                                "",
                                "",
                                "",
                                ApiCodeValidator.VALIDATOR_16,
                                "",
                                "",
                                ApiCodeValidator.VALIDATOR_18,
                                "",
                                ApiCodeValidator.VALIDATOR_18,
                                "",
                                ApiCodeValidator.VALIDATOR_18,
                                "",
                                "",
                                ApiCodeValidator.VALIDATOR_18,
                                "",
                                ApiCodeValidator.VALIDATOR_13,
                                ""});
            case 3:
                return new SessionMessage();
            case 4:
                return new SessionMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the unlocked read avoids the lock once PARSER is set,
                // and the second read under the class lock stops two threads from each creating a
                // parser.
                if ((m = PARSER) == null) {
                    synchronized (SessionMessage.class) {
                        m = PARSER;
                        if (m == null) {
                            m = new RawParser();
                            PARSER = m;
                        }
                    }
                }
                return m;
            default:
                throw null;
        }
    }

    public final void setSessionInfo(Config3 c) {
        this.sessionInfo = c;
        this.bitField0 |= (1 << 4);
    }

    public final void setRoleType(int i) {
        // Writes the status field and bit 9. setRole writes roleType with bit 5, and setStatus
        // writes stateType with bit 6.
        this.status = HashUtil.toFieldValue(i);
        this.bitField0 |= (1 << 9);
    }

    public final void setDuration(long l) {
        this.bitField0 |= (1 << 3);
        this.duration = l;
    }

    public final void setEndTime(long l) {
        this.bitField0 |= (1 << 2);
        this.endTime = l;
    }

    public final void setType(int i) {
        this.type = HashUtil.toFieldValue(i);
        this.bitField0 |= (1 << 1);
    }

    public final void setStartTime(long l) {
        this.bitField0 |= 1;
        this.startTime = l;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setTimeMillis(long l) {
        this.bitField0 |= (1 << 11);
        this.timeMillis = l;
    }

    public final void setRole(int i) {
        this.roleType = HashUtil.toFieldValue(i);
        this.bitField0 |= (1 << 5);
    }

    public final void addAllItems(ArrayList<fa8> a) {
        ByteList byteList = this.items;
        // A list that is not mutable is first replaced by grow(size << 1); for example, 3 items
        // give an argument of 6. A mutable list is appended to in place.
        if (!((MutableCheck) byteList).isMutable) {
            this.items = ((ByteArrayList) byteList).grow(((ByteArrayList) byteList).size << 1);
        }
        Iterator<fa8> it = a.iterator();
        while (it.hasNext()) {
            fa8 q = it.next();
            ((ByteArrayList) this.items).add(q.value);
        }
    }

    public final void setStatus(int i) {
        this.stateType = HashUtil.toFieldValue(i);
        this.bitField0 |= (1 << 6);
    }

    /**
     * Maps stored type 0 to 1, 1 to 2 and 1000 to 3. Any other stored value falls back to 1, the
     * same result as 0.
     */
    public final int getKind() {
        int i = this.type;
        int j = 0;
        if (i != 0) {
            if (i == 1) {
                j = 2;
            } else if (i == 1000) {
                j = 3;
            }
        } else {
            j = 1;
        }
        if (j == 0) {
            return 1;
        }
        return j;
    }

    public final void setKind(int i) {
        this.kind = HashUtil.toFieldValue(i);
        this.bitField0 |= (1 << 7);
    }

    public final void setSequence(int i) {
        this.bitField0 |= (1 << 8);
        this.sequence = i;
    }

    /**
     * Stores the state's numeric value directly, without HashUtil conversion, and sets bit 10.
     */
    public final void setReason(ConnectionState d) {
        this.reason = d.value;
        this.bitField0 |= (1 << 10);
    }
}
