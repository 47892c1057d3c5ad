/*
 * Builds shared static helpers for AES-CMAC keys once, when the class loads, and maps a key's
 * output prefix type to its AES-CMAC variant. The holder and the params serializer are created
 * from the same type URL bytes, so both refer to the same key type.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesCmacProtoConfig {
    public static final KeyManagerRef keyManagerRef;
    public static final KeyManagerHolder keyManagerHolder;
    public static final KeyTypeSerializer keySerializer;
    public static final KeyParamsSerializer keyParamsSerializer;

    static {
        ByteData typeUrl = ByteUtil.fromPrintableAscii("type.googleapis.com/google.crypto.tink.AesCmacKey");
        keyManagerRef = new KeyManagerRef(CmacParameters.class);
        keyManagerHolder = new KeyManagerHolder(typeUrl);
        keySerializer = new KeyTypeSerializer(CmacKey.class);
        ErrorReporter errorReporter = new ErrorReporter((byte) 4);
        keyParamsSerializer = new KeyParamsSerializer(typeUrl, errorReporter);
    }

    /**
     * Maps by ordinal, so reordering PrefixType's constants changes the result. Ordinal 0, or any
     * value outside 1 to 4, throws with the wire value in the message.
     */
    public static AesCmacVariant variantFromPrefixType(PrefixType prefixType) throws GeneralSecurityException {
        switch (prefixType.ordinal()) {
            case 1: {
                return AesCmacVariant.TINK;
            }
            case 2: {
                return AesCmacVariant.LEGACY;
            }
            case 3: {
                return AesCmacVariant.NO_PREFIX;
            }
            case 4: {
                return AesCmacVariant.CRUNCHY;
            }
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getWireValue());
    }
}
