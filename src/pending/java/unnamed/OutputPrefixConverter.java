/*
 * Sets up four static bindings for the AES-CMAC key type once, in the static initializer, and
 * converts between the OutputPrefixType enum and Mode3. Both conversions know the same four
 * variants, TINK, LEGACY, RAW and CRUNCHY, and throw GeneralSecurityException for anything else.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class OutputPrefixConverter {
    public static final ClassBinding cmacFactory;

    public static final KeyManagerBinding cmacKeyManager;
    public static final PrimitiveBinding cmacPrimitive;

    public static final SerializerBinding cmacSerializer;
    static {
        // This type URL is shared by the key manager and serializer bindings, so both are keyed by
        // the same value.
        final KeyTypeInfo keyType = AsciiBytes.fromPrintable("type.googleapis.com/google.crypto.tink.AesCmacKey");
        final Class<Spec> cls = Spec.class;

        final SpecFactory specFactory = new SpecFactory((byte) 19);

        cmacFactory = new ClassBinding(cls, specFactory);


        final KeyParserFunction keyParserFunction = new KeyParserFunction((byte) 20);

        cmacKeyManager = new KeyManagerBinding(keyType, keyParserFunction);

        final Class<Primitive> cls2 = Primitive.class;

        final PrimitiveFactory primitiveFactory = new PrimitiveFactory((byte) 20);
        cmacPrimitive = new PrimitiveBinding(cls2, primitiveFactory);

        final SpecFactory serializerFactory = new SpecFactory((byte) 20);

        cmacSerializer = new SerializerBinding(keyType, serializerFactory);
    }

    static public Mode3 parsePrefixType(OutputPrefixType value) throws GeneralSecurityException
    {
        // The switch is on ordinal, not getNumber, so ordinal 0 and any ordinal above 4 throw. A
        // null value throws NullPointerException here.
        switch(value.ordinal())
        {
            case 1:
                return Mode3.TINK;
            case 2:
                return Mode3.LEGACY;
            case 3:
                return Mode3.RAW;
            case 4:
                return Mode3.CRUNCHY;
            default:
                // The message combines this text with the value's getNumber, so the rejected
                // number is reported.
                throw new GeneralSecurityException(
                        Helpers.concatInt(
                                value.getNumber(),
                                "Unable to parse OutputPrefixType: "
                        )
                );
        }
    }

    static public OutputPrefixType serializePrefixType(Mode3 value) throws GeneralSecurityException
    {
        // Comparison is by reference. A null value matches none of the four and ends in the
        // exception, with "null" in its text.
        if (Mode3.TINK == value)
        {
            return OutputPrefixType.TINK;
        }
        else if (Mode3.CRUNCHY == value)
        {
            return OutputPrefixType.CRUNCHY;
        }
        else if (Mode3.RAW == value)
        {
            return OutputPrefixType.RAW;
        }
        else if (Mode3.LEGACY == value)
        {
            return OutputPrefixType.LEGACY;
        }
        else
        {
            throw new GeneralSecurityException("Unable to serialize variant: " + value);
        }
    }
}
