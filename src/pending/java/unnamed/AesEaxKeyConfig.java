/*
 * Builds the shared primitive factory, key serializer and key creator for EAX keys once, when the
 * class loads.
 */
package unnamed;

/**
 * Registration data for AES-EAX keys.
 */
public abstract class AesEaxKeyConfig {
  public static final PrimitiveFactory PRIMITIVE_FACTORY;
  public static final KeySerializer KEY_SERIALIZER;
  public static final KeyCreator KEY_CREATOR;

  static {
    Class<EaxPrimitive> primitiveClass = EaxPrimitive.class;
    Class<EaxKey> keyClass = EaxKey.class;
    PrimitiveBuilder builder = new PrimitiveBuilder((byte) 3);
    PRIMITIVE_FACTORY = new PrimitiveFactory(primitiveClass, keyClass, builder);
    // Initialization runs after the primitive factory is built and before the serializer is
    // created.
    CryptoInit.ensureInitialized();
    KEY_SERIALIZER =
        new KeySerializer(2, EaxKey.class, "type.googleapis.com/google.crypto.tink.AesEaxKey");
    KEY_CREATOR = new KeyCreator((byte) 1);
  }
}
