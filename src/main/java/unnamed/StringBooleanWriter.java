/*
 * Encodes a String (variant 0) or a Boolean (any other variant) by adding it to the given
 * ValueEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class StringBooleanWriter implements ValueEncoder {
    public final byte variant;

    public StringBooleanWriter(byte b) {
        this.variant = b;
    }

    @Override
    public final void encode(Object bitFieldContext, Object valueWriter) throws IOException {
        // Despite their names, the first argument is the value and the second is the context; a
        // value of the wrong type fails with ClassCastException.
        switch (this.variant) {
            case 0:
                String str = (String) bitFieldContext;

                ((ValueEncoderContext) valueWriter).add(str);

                return;
            default:
                Boolean booleanValue = (Boolean) bitFieldContext;

                ((ValueEncoderContext) valueWriter).add(booleanValue);

                return;
        }

    }
}
