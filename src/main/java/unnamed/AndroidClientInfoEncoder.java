/*
 * Serializes a ClientInfo for a Firebase object encoder by writing two named fields into the
 * context: a fixed client type and the value's Android client info.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class AndroidClientInfoEncoder implements ObjectEncoder {
    public static final AndroidClientInfoEncoder INSTANCE = new AndroidClientInfoEncoder();
    public static final FieldDescriptor CLIENT_TYPE = FieldDescriptor.of("clientType");
    public static final FieldDescriptor ANDROID_CLIENT_INFO = FieldDescriptor.of("androidClientInfo");

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        ClientInfo clientInfo = (ClientInfo) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Throws NullPointerException when value is null, before anything is written.
        clientInfo.getClass();
        // The client type is always ANDROID_FIREBASE; it is not read from the encoded value.
        context.add(CLIENT_TYPE, ClientInfo.ClientType.ANDROID_FIREBASE);
        context.add(ANDROID_CLIENT_INFO, clientInfo.getAndroidClientInfo());
    }
}
