/*
 * Sets up static bindings for the AES-GCM key type named by the Tink type URL, and translates
 * between OutputPrefixType and Variant in both directions. The static block builds all four
 * bindings once when the class loads. Three of them use converter code 11, and the raw template
 * binding uses 12. Both translation methods throw GeneralSecurityException for any input they do
 * not map.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesGcmRegistry {
    public static final ClassBinding keyManager;
    public static final TemplateBinding keyTemplate;
    public static final SerializerBinding keySerializer;
    public static final RawTemplateBinding rawKeyTemplate;

    static {
        // keyTemplate and rawKeyTemplate are built on this same template object.
        KeyTemplate template = TemplateFactory.createTemplate("type.googleapis.com/google.crypto.tink.AesGcmKey");
        Class<AesGcmParameters> parametersClass = AesGcmParameters.class;
        KeyConverter parametersConverter = new KeyConverter((byte) 11);

        keyManager = new ClassBinding(parametersClass, parametersConverter);
        ByteConverter templateConverter = new ByteConverter((byte) 11);

        keyTemplate = new TemplateBinding(template, templateConverter);
        Class<AesGcmKey> keyClass = AesGcmKey.class;
        SerializerConverter keyConverter = new SerializerConverter((byte) 11);

        keySerializer = new SerializerBinding(keyClass, keyConverter);
        KeyConverter rawConverter = new KeyConverter((byte) 12);

        rawKeyTemplate = new RawTemplateBinding(template, rawConverter);
    }

    public static Variant toVariant(OutputPrefixType type) throws GeneralSecurityException {
        int ordinal = type.ordinal();
        // Mapping by ordinal: 1 gives TINK, 2 and 4 both give CRUNCHY, and 3 gives RAW. Every
        // other ordinal, 0 included, throws.
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    return Variant.RAW;
                } else if (ordinal != 4) {
                    String message = "Unable to parse OutputPrefixType: ";
                    // The message is built from the prefix text and the type's numeric getValue,
                    // not its ordinal.
                    message = Helpers.concatInt(type.getValue(), message);
                    throw new GeneralSecurityException(message);
                } else {
                    return Variant.CRUNCHY;
                }
            } else {
                return Variant.CRUNCHY;
            }
        } else {
            return Variant.TINK;
        }
    }

    public static OutputPrefixType toOutputPrefix(Variant variant) throws GeneralSecurityException {
        // The reverse mapping always returns OutputPrefixType.CRUNCHY for CRUNCHY, so two
        // different prefix ordinals collapse to one value on the way back. A null variant matches
        // no branch and throws with "null" appended.
        if (Variant.TINK != variant) {
            if (Variant.CRUNCHY != variant) {
                if (Variant.RAW != variant) {
                    String prefix = "Unable to serialize variant: ";
                    StringBuilder builder = (new StringBuilder(prefix)).append(variant);
                    String message = builder.toString();
                    throw new GeneralSecurityException(message);
                } else {
                    return OutputPrefixType.RAW;
                }
            } else {
                return OutputPrefixType.CRUNCHY;
            }
        } else {
            return OutputPrefixType.TINK;
        }
    }
}
