/*
 * Encoder singleton that writes a LogRequest as one field, logRequest, holding its list of log
 * events. The request must be a LogRequestData and the context an ObjectEncoderContext; other
 * types fail with a ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class LogRequestEncoder implements ObjectEncoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldDescriptor LOG_REQUEST_DESCRIPTOR = FieldDescriptor.of("logRequest");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogRequest logRequest = (LogRequest) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        ArrayList logEvents = ((LogRequestData) logRequest).logEvents;
        objectEncoderContext.add(LOG_REQUEST_DESCRIPTOR, logEvents);
    }
}
