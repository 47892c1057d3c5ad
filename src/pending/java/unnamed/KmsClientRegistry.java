package unnamed;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {
    public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList();

    public static KeystoreClient getClient(String keyUri) throws GeneralSecurityException {
        Iterator it = clients.iterator();
        while (true) {
            if (it.hasNext()) {
                KeystoreClient client = (KeystoreClient) it.next();
                boolean supported;
                synchronized (client) {
                    // Lowercasing with Locale.US keeps the prefix test independent of the device
                    // locale.
                    String lowerKeyUri = keyUri.toLowerCase(Locale.US);
                    supported = lowerKeyUri.startsWith("android-keystore://");
                }
                if (supported) {
                    return client;
                }
            } else {
                throw new GeneralSecurityException(ConcatHelpers.concatStrings("No KMS client does support: ", keyUri));
            }
        }
    }
}
