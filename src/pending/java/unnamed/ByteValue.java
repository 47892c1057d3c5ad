/*
 * Stores an int narrowed to a signed byte: for example, 200 is stored as -56, which asInt returns.
 */
package unnamed;

import java.io.Serializable;

public abstract class ByteValue implements IntValued, Serializable {
    public final byte value;

    public ByteValue(int intValue) {
        this.value = (byte) intValue;
    }

    @Override
    public final int asInt() {
        return this.value;
    }

    @Override
    public final String toString() {
        // Text comes from the shared TextRenderer.
        String text = TextRenderer.INSTANCE.render(this);
        text.getClass();
        return text;
    }
}
