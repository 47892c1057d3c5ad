/*
 * Implements Aead over a keyset: encrypts with the primary entry and decrypts by trying entries
 * until one succeeds. encrypt prepends the primary entry's prefix to its primitive's output.
 * decrypt takes the first five bytes as a prefix and tries the entries registered under it on the
 * rest. It then tries the entries under the empty prefix on the whole input. monitor and
 * decryptMonitor end up as the same object, LabelComposable.EMPTY_MONITOR, whichever constructor
 * branch runs.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class KeysetCipher implements Aead {
    public final StatefulHolder keyset;
    public final GeoUtils monitor;
    public final GeoUtils decryptMonitor;

    public KeysetCipher(StatefulHolder keysetHandle) {
        GeoUtils instantiatedMonitor = LabelComposable.EMPTY_MONITOR;
        this.keyset = keysetHandle;
        GeoUtils accessor;
        // With entries present, the registry monitor is looked up, falling back to the default,
        // and the keyset handle is passed to LabelComposable.register; the stored monitor is the
        // empty one in both branches.
        if (((KeysetInfo) keysetHandle.tertiary).entries.isEmpty()) {
            accessor = instantiatedMonitor;
        } else {
            Monitor registryMonitor = (Monitor) MonitorRegistry.INSTANCE.value.get();
            if (registryMonitor == null) {
                registryMonitor = MonitorRegistry.DEFAULT_MONITOR;
            }
            LabelComposable.register(keysetHandle);
            registryMonitor.getClass();
            accessor = instantiatedMonitor;
        }
        this.monitor = accessor;
        this.decryptMonitor = accessor;
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        GeoUtils m = this.monitor;
        KeysetEntry primary = (KeysetEntry) this.keyset.secondary;
        byte[][] parts = new byte[2][];
        try {
            byte[] prefix = primary.prefix;
            // Output is the primary prefix followed by the inner ciphertext. Example: a 5-byte
            // prefix and a 40-byte inner ciphertext give 45 bytes.
            parts[0] = Arrays.copyOf(prefix, prefix.length);
            parts[1] = ((Aead) primary.primitive).encrypt(plaintext, associatedData);
            byte[] common = ListFactory.concat(parts);
            int entryId = primary.keyId;
            int length = plaintext.length;
            m.getClass();
            return common;
        } catch (GeneralSecurityException e) {
            m.getClass();
            // A failure of the primary primitive reaches the caller unchanged.
            throw e;
        }
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Only inputs longer than five bytes are split; a ciphertext of five bytes or fewer goes
        // straight to the empty-prefix entries.
        if (ciphertext.length > 5) {
            byte[] prefix = Arrays.copyOf(ciphertext, 5);
            byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            List entries = this.keyset.getByKey(prefix);
            Iterator it = entries.iterator();
            // Entries sharing the prefix are tried in list order and the first successful
            // decryption is returned; a failure is logged and the next entry tried.
            while (it.hasNext()) {
                KeysetEntry entry = (KeysetEntry) it.next();
                try {
                    // makes the checked exception catchable even if decrypt does not declare it
                    if (false) {
                        throw (GeneralSecurityException) null;
                    }
                    byte[] decrypted = ((Aead) entry.primitive).decrypt(ciphertextNoPrefix, associatedData);
                    this.decryptMonitor.getClass();
                    return decrypted;
                } catch (GeneralSecurityException e) {
                    PrimitiveFactoryImpl.LOGGER.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }
        // Entries under the empty prefix receive the full ciphertext, prefix bytes included. This
        // also runs when a prefix matched but every such entry failed, and failures here are not
        // logged.
        Iterator it2 = this.keyset.getByKey(ComposableLambdaFactory.EMPTY_PREFIX).iterator();
        while (it2.hasNext()) {
            KeysetEntry entry2 = (KeysetEntry) it2.next();
            try {
                if (false) {
                    throw (GeneralSecurityException) null;
                }
                byte[] decrypted2 = ((Aead) entry2.primitive).decrypt(ciphertext, associatedData);
                this.decryptMonitor.getClass();
                return decrypted2;
            } catch (GeneralSecurityException e2) {
            }
        }
        // Reached when every attempt failed or no entry matched: a warning is logged and a
        // GeneralSecurityException thrown.
        this.decryptMonitor.getClass();
        LogUtils.warn("decryption failed");
        throw new GeneralSecurityException("decryption failed");
    }
}
