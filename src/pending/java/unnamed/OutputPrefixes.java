/*
 * Holds four serialization bindings for AES-EAX keys, two keyed by class and two by the key's type
 * URL. It also converts between the prefix type enum and the key variant enum in both directions.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class OutputPrefixes {
    public static final ClassBinding keyDeserializer;
    public static final PairHolder keySerializer;
    public static final KeyClassBinding keyFormatParser;
    public static final KeyUrlBinding keyFormatSerializer;

    static {
        ImmutableBytes typeUrl = KeyUtil.toTypeUrlBytes("type.googleapis.com/google.crypto.tink.AesEaxKey");
        keyDeserializer = new ClassBinding(AesEaxSettings.class, new SerializationLambdas((byte) 9));
        keySerializer = new PairHolder(typeUrl, new ParsingLambdas((byte) 10));
        keyFormatParser = new KeyClassBinding(AesEaxKeyData.class, new KeySerializationLambdas((byte) 10));
        keyFormatSerializer = new KeyUrlBinding(typeUrl, new SerializationLambdas((byte) 10));
    }

    public static Mode3 toVariant(PrefixType type) throws GeneralSecurityException {
        // Ordinal 1 maps to TINK, ordinals 2 and 4 to CRUNCHY, and ordinal 3 to RAW. Any other
        // ordinal, such as 0, throws with the type's number in the message.
        int ordinal = type.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    return Mode3.RAW;
                }
                if (ordinal != 4) {
                    throw new GeneralSecurityException(Helpers.concatInt(type.number(), "Unable to parse OutputPrefixType: "));
                }
            }

            return Mode3.CRUNCHY;
        }

        return Mode3.TINK;

    }

    /**
     * This is the inverse mapping. CRUNCHY always goes back to PrefixType.CRUNCHY, so ordinals 2
     * and 4 cannot both round-trip.
     */
    public static PrefixType toOutputPrefixType(Mode3 variant) throws GeneralSecurityException {
        if (Mode3.TINK != variant) {
            if (Mode3.CRUNCHY != variant) {
                if (Mode3.RAW != variant) {
                    throw new GeneralSecurityException("Unable to serialize variant: " + variant);
                }
                return PrefixType.RAW;
            }
            return PrefixType.CRUNCHY;
        }
        return PrefixType.TINK;

    }
}
