/*
 * Builds four static bindings once at class load: two keyed by the same type URL lookup and two
 * keyed by class. The two static methods map between output prefix types and key variants in both
 * directions and throw GeneralSecurityException for any value without a mapping.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Serialization bindings and variant conversions for ChaCha20Poly1305 keys. */
public abstract class ChaCha20Poly1305Registration {
    public static final ClassBinding keyManager;
    public static final SerializerBinding parametersSerializer;
    public static final KeyParserBinding keyParser;
    public static final ParametersParserBinding parametersParser;

    static {
        TypeUrlBytes typeUrl = KeyTypes.get("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        keyManager =
                new ClassBinding(
                        ChaChaKey.class,
                        new KeyConverter((byte) 13));
        parametersSerializer =
                new SerializerBinding(
                        typeUrl,
                        new ParametersConverter((byte) 14)
                );
        keyParser =
                new KeyParserBinding(ChaChaKeyFormat.class, new KeyParserConverter((byte) 14));
        parametersParser =
                new ParametersParserBinding(
                        typeUrl,
                        new KeyConverter((byte) 14));
    }


    /** Converts an OutputPrefixType enum into a ChaCha20Poly1305 variant. */
    public static Variant toVariant(OutputPrefixType outputPrefixType)
            throws GeneralSecurityException {
        // cases are the enum's declaration positions
        switch (outputPrefixType.ordinal()) {
            case 1:
                return   Variant.TINK;
            case 2:
            // Two prefix types both map to CRUNCHY, while the reverse mapping yields only
            // OutputPrefixType.CRUNCHY, so one of them does not round-trip.
            case 4:
                return Variant.CRUNCHY;
            case 3:
                return Variant.RAW;
            // Ordinal 0 and any position above 4 are rejected; the message reports the enum's
            // number rather than its ordinal.
            default:
                throw new GeneralSecurityException(
                        "Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }

    /** Converts a ChaCha20Poly1305 variant into an OutputPrefixType enum. */
    public static OutputPrefixType toOutputPrefixType(Variant variant) throws GeneralSecurityException {
        if (Variant.TINK == variant) {
            return OutputPrefixType.TINK;
        }
        if (Variant.CRUNCHY == variant) {
            return OutputPrefixType.CRUNCHY;
        }
        if (Variant.RAW == variant) {
            return OutputPrefixType.RAW;
        }
        // A null variant fails all three identity checks and then throws NullPointerException when
        // its name is read.
        throw new GeneralSecurityException("Unable to serialize variant: " + variant.name);
    }
}
