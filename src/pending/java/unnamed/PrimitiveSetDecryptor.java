/*
 * Computes a tag with whichever key in a primitive set accepts the input. Candidates are first the
 * entries stored under the input's first five bytes, then those under RAW_PREFIX; the first entry
 * whose computeTag returns without a GeneralSecurityException supplies the result.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PrimitiveSetDecryptor implements TagComputer {
    public final CanceledTask primitiveSet;

    public PrimitiveSetDecryptor(CanceledTask canceledTask) {
        this.primitiveSet = canceledTask;
        // A monitoring client is looked up only when the set's monitoring map is non-empty; the
        // registered client wins over the default.
        if (!((MapWrapper) canceledTask.monitoring).map.isEmpty()) {
            MonitoringClient registeredClient = (MonitoringClient) MonitoringRegistry.INSTANCE.clientRef.get();
            MonitoringClient monitoringClient = registeredClient == null ? MonitoringRegistry.defaultClient : registeredClient;
            MonitoringUtil.logKeysetUsage(canceledTask);
            monitoringClient.getClass();
        }
    }

    @Override
    public final byte[] computeTag(byte[] ciphertext, byte[] associatedData) {
        HashMap map = (HashMap) this.primitiveSet.map;
        // Inputs of five bytes or fewer skip the prefixed lookup and only try the RAW_PREFIX
        // entries.
        if (ciphertext.length > 5) {
            // A prefix with no entries maps to an empty list, so the loop runs zero times.
            List listEmptyList2 = (List) map.get(KeyUtil.wrap(Arrays.copyOf(ciphertext, 5)));
            for (Iterator iterator = (listEmptyList2 == null ? Collections.EMPTY_LIST : listEmptyList2).iterator(); iterator.hasNext();) {
                KeyEntry keyEntry = (KeyEntry) iterator.next();
                try {
                    return ((TagComputer) keyEntry.primitive).computeTag(ciphertext, associatedData);
                } catch (GeneralSecurityException unused) {
                    // try the next key
                }
            }
        }
        List listEmptyList = (List) map.get(KeyUtil.wrap(AlertDialogHost.RAW_PREFIX));
        for (Iterator iterator1 = (listEmptyList == null ? Collections.EMPTY_LIST : listEmptyList).iterator(); iterator1.hasNext();) {
            KeyEntry keyEntry = (KeyEntry) iterator1.next();
            try {
                return ((TagComputer) keyEntry.primitive).computeTag(ciphertext, associatedData);
            } catch (GeneralSecurityException unused) {
                // try the next key
            }
        }
        // Reached only when every candidate failed or none existed; the failure is reported as
        // "decryption failed".
        ErrorHelper.throwSecurityException("decryption failed");
        return null;
    }
}
