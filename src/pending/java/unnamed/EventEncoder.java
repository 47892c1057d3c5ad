/*
 * Encoder that writes an EventDataImpl through a DataWriter as seven named fields in a fixed
 * order. The event time, uptime and timezone offset go out as longs, and the rest as objects. A
 * shared INSTANCE is provided for callers.
 */
package unnamed;

import java.io.IOException;

public final class EventEncoder implements Encoder {
    public static final EventEncoder INSTANCE = new EventEncoder();
    /**
     * Each descriptor carries the field name passed with its value in the encode calls below.
     */
    public static final FieldDescriptor EVENT_TIME_MS = FieldDescriptor.of("eventTimeMs");
    public static final FieldDescriptor EVENT_CODE = FieldDescriptor.of("eventCode");
    public static final FieldDescriptor EVENT_UPTIME_MS = FieldDescriptor.of("eventUptimeMs");
    public static final FieldDescriptor SOURCE_EXTENSION = FieldDescriptor.of("sourceExtension");
    public static final FieldDescriptor SOURCE_EXTENSION_JSON_PROTO3 = FieldDescriptor.of("sourceExtensionJsonProto3");
    public static final FieldDescriptor TIMEZONE_OFFSET_SECONDS = FieldDescriptor.of("timezoneOffsetSeconds");
    public static final FieldDescriptor NETWORK_CONNECTION_INFO = FieldDescriptor.of("networkConnectionInfo");

    @Override
    public final void encode(Object object, Object encoder) throws IOException {
        // Throws ClassCastException unless given an EventDataImpl and a DataWriter.
        EventDataImpl e = (EventDataImpl) object;
        DataWriter f = (DataWriter) encoder;
        f.encodeLong(EVENT_TIME_MS, ((EventDataImpl)e).eventTimeMs);
        f.encodeObject(EVENT_CODE, ((EventDataImpl)e).eventCode);
        f.encodeLong(EVENT_UPTIME_MS, ((EventDataImpl)e).eventUptimeMs);
        f.encodeObject(SOURCE_EXTENSION, ((EventDataImpl)e).sourceExtension);
        f.encodeObject(SOURCE_EXTENSION_JSON_PROTO3, ((EventDataImpl)e).sourceExtensionJsonProto3);
        f.encodeLong(TIMEZONE_OFFSET_SECONDS, ((EventDataImpl)e).timezoneOffsetSeconds);
        f.encodeObject(NETWORK_CONNECTION_INFO, ((EventDataImpl)e).networkConnectionInfo);
    }
}
