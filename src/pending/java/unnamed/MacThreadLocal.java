/*
 * Gives each thread its own Mac, built on that thread's first get from the algorithm name and key
 * spec of a MacConfig, then initialised with that key. The kind byte picks the factory: kind 0
 * uses the JCE factory and any other kind uses the Bouncy factory.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provides a thread-local Mac instance initialized with the algorithm and key of a MacConfig.
 */
public final class MacThreadLocal extends ThreadLocal {
    public final byte kind;
    public final Object key;

    public MacThreadLocal(Object key, byte kind) {
        super();
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object initialValue() {
        byte b = this.kind;
        Mac macInstance = null;
        Object keyRef = this.key;

        switch (b) {
            case 0: {
                MacConfig config = (MacConfig) keyRef;
                // If creating or initialising the Mac throws a GeneralSecurityException, the error
                // is logged and null is returned. ThreadLocal stores that null as the thread's
                // value, so later get calls on the same thread also return null and are not
                // retried.
                try {
                    JceMacFactory factory = JceMacFactory.INSTANCE;
                    String algo = (String) config.algorithm;
                    Object rawMac = factory.provider.newMac(algo);
                    Mac create = (Mac)rawMac;
                    SecretKeySpec spec = (SecretKeySpec) config.keySpec;
                    create.init(spec);
                    macInstance = create;
                } catch (GeneralSecurityException e) {
                    BindingLog.logError(e);
                }
                return macInstance;
            }
            default: {
                MacConfig config = (MacConfig) keyRef;
                try {
                    BouncyMacFactory factory = BouncyMacFactory.INSTANCE;
                    String algo = (String) config.algorithm;
                    Object rawMac = factory.provider.newMac(algo);
                    Mac create = (Mac)rawMac;
                    SecretKeySpec spec = (SecretKeySpec) config.keySpec;
                    create.init(spec);
                    macInstance = create;
                } catch (GeneralSecurityException e) {
                    BindingLog.logError(e);
                }
                return macInstance;
            }
        }
    }
}
