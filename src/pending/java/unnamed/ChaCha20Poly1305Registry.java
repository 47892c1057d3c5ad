/*
 * Builds, once at class load, the pieces that tie ChaCha20-Poly1305 keys to an AEAD cipher. These
 * are a factory that makes AeadCipher primitives from ChaChaKey objects, a key-creation function,
 * and a legacy key manager for that key type. The registry is initialized before the key manager
 * is created.
 */
package unnamed;

public abstract class ChaCha20Poly1305Registry {
    public static final PrimitiveFactory primitiveConstructor;
    public static final KeyFunctionLambda keyCreator;
    public static final LegacyKeyManager keyManager;

    static {
        Class<ChaChaKey> keyClass = ChaChaKey.class;
        Class<AeadCipher> primitiveClass = AeadCipher.class;
        PrimitiveConstructorLambda constructor = new PrimitiveConstructorLambda((byte) 4);
        primitiveConstructor = new PrimitiveFactory(keyClass, primitiveClass, constructor);
        keyCreator = new KeyFunctionLambda((byte) 4);
        RegistryInit.ensureInitialized();
        keyManager = new LegacyKeyManager(2, AeadCipher.class, "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
    }
}
