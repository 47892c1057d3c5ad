/*
 * Request task that first sets its payload to "E" and then replaces it with the Base64 form of a
 * signature string obtained through a reflected method for the app's package. TAG keeps one
 * AtomicReference per package name, so the string is computed once and shared by every later task
 * for that package. The payload writes are made while holding the listener's lock.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class SignatureHashTask extends BaseRequestTask {

    public static final ByteTag TAG = new ByteTag((byte) 5);
    public final Context context;

    public SignatureHashTask(RequestContext requestContext, RequestParams checksum, int clientVersion, Context context) {
        super(requestContext, "dWdd1c55O832EgswVA7EDPTVX/IpvF08MBnEPy7r0t3O9D/V1qjYDXzsPAH/Vbkj", "bxwXOoEQUxH5XWh5SE6sIt1AlD2mR+aN5LSYX3ZGs5Q=", checksum, clientVersion, 29);
        this.context = context;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        listener.ensureMutable();
        RequestMessage.setPayload((RequestMessage) listener.instance, "E");
        // One cached value per package name, filled once through the reflected method
        AtomicReference<String> signatureSlot = TAG.referenceFor(context.getPackageName());
        // Double-checked fill: the unlocked read skips locking once a value exists, and the second
        // read under the lock keeps two threads from both invoking the method.
        if (signatureSlot.get() == null) {
            synchronized (signatureSlot) {
                if (signatureSlot.get() == null) {
                    String sig = (String) method.invoke(null, context);
                    signatureSlot.set(sig);
                }
            }
        }
        String signature = signatureSlot.get();
        // Locking the listener keeps ensureMutable and the payload write together.
        synchronized (listener) {
            // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING (8 + 2 + 1), giving one unpadded URL-safe
            // line; getBytes uses the platform default charset.
            String base64Hash = Base64.encodeToString(signature.getBytes(), 11);
            listener.ensureMutable();
            RequestMessage.setPayload((RequestMessage) listener.instance, base64Hash);
        }
    }
}
