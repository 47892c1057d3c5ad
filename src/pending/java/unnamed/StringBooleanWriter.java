package unnamed;

import java.io.IOException;

/**
 * Variant 0 writes the value as a String, any other variant as a Boolean; a wrong value type fails
 * the cast.
 */
public final class StringBooleanWriter implements CoroutineCallbackScope {
    public final byte variant;

    public StringBooleanWriter(byte b) {
        this.variant = b;
    }

    @Override
    public final void write(Object bitFieldContext, Object valueWriter) throws IOException {
        switch (this.variant) {
            case 0:
                String str = (String) bitFieldContext;

                ((ValueWriter) valueWriter).writeString(str);

                return;
            default:
                Boolean booleanValue = (Boolean) bitFieldContext;

                ((ValueWriter) valueWriter).writeBoolean(booleanValue);

                return;
        }

    }
}
