/*
 * Turns serialized key data into a cryptographic primitive of a requested class. The key manager
 * registered for the data's type URL must produce exactly that class. The key is then rewrapped
 * with a raw output prefix, parsed by the serialization registry and handed to the primitive
 * registry to build the primitive.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashSet;
import java.util.logging.Logger;

public abstract class KeyParser {

    public static final int NONE = 0;

    static {
        Logger.getLogger(KeyParser.class.getName());
        HashSet set = new HashSet<>();
        set.add(AeadCipher.class);
        set.add(DeterministicCipher.class);
        set.add(StreamingCipher.class);
        set.add(HybridEncrypter.class);
        set.add(HybridDecrypter.class);
        set.add(MacComputer.class);
        set.add(PseudoRandomFunction.class);
        set.add(Signer.class);
        set.add(SignatureVerifier.class);
        Collections.unmodifiableSet(set);
    }

    public static Object parseKey(KeyDataProto keyProto, Class primitiveClass) throws GeneralSecurityException {
        String typeUrl = keyProto.getTypeUrl();
        ByteString serialized = keyProto.getValue();
        KeyManagerEntry keyMgr = KeyManagerLookup.instance.getManager(typeUrl);
        Class clazz = keyMgr.primitiveClass;
        // The match is exact equality of Class objects, so asking for a supertype or subtype of
        // the manager's class is rejected.
        if (clazz.equals(primitiveClass)) {
            KeySerialization keyData =
                    KeySerialization.create(keyMgr.typeUrl, serialized, keyMgr.keyMaterialType, PrefixType.RAW, null);
            ParsedKey key = SerializationRegistry.instance.parseKey(keyData);
            return PrimitiveRegistry.instance.getPrimitive(key, clazz);
        } else {
            // Example message: "Primitive type X not supported by key manager of type ..., which
            // only supports: " followed by the manager's class.
            throw new GeneralSecurityException(
                    Helpers.buildFourStrings(
                                    "Primitive type ",
                                    primitiveClass.getName(),
                                    " not supported by key manager of type ",
                                    String.valueOf(KeyManagerEntry.class),
                                    ", which only supports: ")
                            .append(clazz.toString())
                            .toString());
        }
    }
}
