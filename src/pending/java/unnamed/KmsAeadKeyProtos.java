/*
 * Builds four static bindings for the KMS AEAD key type. Two are class bindings for the parameters
 * and key classes, and two are bindings keyed by the type URL, each with its own factory. It also
 * maps output prefix types to prefixes.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KmsAeadKeyProtos {

    public static final ClassBinding AEAD_KEY_MANAGER;
    public static final TemplateBinding AEAD_KEY_TEMPLATE;
    public static final CheckerBinding AEAD_KEY_CHECKER;
    public static final TemplateCheckerBinding AEAD_KEY_TEMPLATE_CHECKER;

    static {
        // The same key type reference is shared by both type-keyed bindings.
        KeyTypeRef keyTypeOf = KeyTypeUtil.typeOf("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        ParserFactory parserFactory = new ParserFactory((byte) 5);
        AEAD_KEY_MANAGER = new ClassBinding(LegacyKmsAeadParameters.class, parserFactory);
        AEAD_KEY_TEMPLATE = new TemplateBinding(keyTypeOf, new ProtoFactory((byte) 5));
        AEAD_KEY_CHECKER = new CheckerBinding(KmsAeadKey.class, new CheckFactory((byte) 5));
        AEAD_KEY_TEMPLATE_CHECKER = new TemplateCheckerBinding(keyTypeOf, new ParserFactory((byte) 6));
    }

    public static OutputPrefix toOutputPrefixType(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        int iOrdinal = outputPrefixType.ordinal();
        // Ordinal 1 maps to TINK and ordinal 3 to RAW. Any other ordinal, such as 2, throws with
        // the type's number in the message.
        if (iOrdinal != 1) {
            if (iOrdinal == 3) {
                return OutputPrefix.RAW;
            }
            throw new GeneralSecurityException(Helpers.concatInt(outputPrefixType.getNumber(), "Unable to parse OutputPrefixType: "));
        }
        return OutputPrefix.TINK;
    }
}
