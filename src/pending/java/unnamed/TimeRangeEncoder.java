/*
 * Writes a TimeRange through an EncoderContext as two fields, startMs under tag 1 and endMs under
 * tag 2, using one shared INSTANCE and field descriptors built once when the class loads.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class TimeRangeEncoder implements DataEncoder {
    public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();
    public static final FieldDescriptor START_MS;
    public static final FieldDescriptor END_MS;

    static {
        ProtobufTagImpl startTag = new ProtobufTagImpl(1);
        HashMap map = new HashMap<>();
        map.put(Tag.class, startTag);
        // Each descriptor gets an unmodifiable copy of its one-entry map, so later changes to the
        // local map cannot reach it.
        START_MS = new FieldDescriptor("startMs", Collections.unmodifiableMap(new HashMap<>(map)));
        ProtobufTagImpl endTag = new ProtobufTagImpl(2);
        HashMap map2 = new HashMap<>();
        map2.put(Tag.class, endTag);
        END_MS = new FieldDescriptor("endMs", Collections.unmodifiableMap(new HashMap<>(map2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        TimeRange timeRange = (TimeRange) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.add(START_MS, timeRange.startMs);
        context.add(END_MS, timeRange.endMs);
    }
}
