/*
 * Static registry that does all its setup when the class first loads. It builds a key manager for
 * AeadKeyProto keys that yields TagComputer objects and calls Registration.registerAll. It then
 * creates a key template factory bound to the Tink AES-GCM key type URL, a parameters serializer
 * and a key parser, and it sets keyVersion last.
 */
package unnamed;

public abstract class AeadKeyRegistry {
   public static final byte keyVersion;
   public static final KeyManager keyManager;
   public static final KeyTemplateFactory keyTemplateFactory;
   public static final ParametersSerializer parametersSerializer;
   public static final KeyParser keyParser;

   static {
      Class<AeadKeyProto> protoClass = AeadKeyProto.class;
      Class<TagComputer> keyClass = TagComputer.class;
      FormatSerializer formatSerializer = new FormatSerializer((byte)3);
      keyManager = new KeyManager(protoClass, keyClass, formatSerializer);
      Registration.registerAll();
      keyTemplateFactory = new KeyTemplateFactory(2, TagComputer.class, "type.googleapis.com/google.crypto.tink.AesGcmKey");
      parametersSerializer = new ParametersSerializer();
      keyParser = new KeyParser((byte)2);
      keyVersion = 2;
   }
}
