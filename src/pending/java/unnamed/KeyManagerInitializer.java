/*
 * Sets up key registration once, when the class is first loaded. The static block builds a
 * one-entry factory map keyed by the key class, registers the default config, and registers a
 * PrimitiveKeyManager for KeyProto only when FipsChecker.isEnabled returns false. A
 * GeneralSecurityException from registration aborts class loading.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class KeyManagerInitializer {

    public static final int KEY_TYPE_ID = 0;

    static {
        KeyFactoryEntry[] array = {new KeyFactoryEntry(KeyProto.class, (byte) 6)};
        HashMap map = new HashMap();
        KeyFactoryEntry entry = array[0];
        Class keyClass = entry.keyClass;
        // The map is new, so with one entry this branch always runs and the duplicate report below
        // never fires.
        if (!map.containsKey(keyClass)) {
            map.put(keyClass, entry);
            Class keyClass2 = array[0].keyClass;
            Collections.unmodifiableMap(map);
            int configNameFieldNumber = ProtoConfig.CONFIG_NAME_FIELD_NUMBER;
            try {
                KeyRegistry.registerConfig(ConfigHolder.DEFAULT_CONFIG);
                // With FIPS mode on, only the config is registered and no key manager is added.
                if (!FipsChecker.isEnabled()) {
                    KeyFactoryEntry[] factories = {new KeyFactoryEntry(KeyProto.class, (byte) 6)};
                    byte typeId = (byte) 6;

                    KeyRegistry.registerKeyManager(new PrimitiveKeyManager(KeyManagerImpl.class, factories, typeId), true);
                }
            } catch (GeneralSecurityException e) {
                // Wrapping in ExceptionInInitializerError makes class loading fail, and later uses
                // of the class fail too.
                throw new ExceptionInInitializerError(e);
            }
        } else {
            ErrorReporter.report(ConcatHelpers.appendClassName(keyClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
    }
}
