/*
 * Value sink that accepts at most one string or boolean and hands it to the field encoder with the
 * current writer and inline flag; a second add of either kind throws.
 */
package unnamed;

import java.io.IOException;

public final class SingleValueEncoderContext implements ValueSink {
    public final FieldValueWriter encoder;
    public EncodedField writer;
    /**
     * Set by the first add, so any later add fails before encoding.
     */
    public boolean written = false;
    public boolean inline = false;

    public SingleValueEncoderContext(final FieldValueWriter valueEncoder) {
        this.encoder = valueEncoder;
    }

    @Override
    public final ValueSink add(final String s) throws IOException {
        if (this.written) {
            throw new WrappedRuntimeException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.written = true;
        this.encoder.encodeString(this.writer, s, this.inline);
        return this;
    }

    @Override
    public final ValueSink add(final boolean b) throws IOException {
        if (this.written) {
            throw new WrappedRuntimeException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.written = true;
        // Booleans are written as integers, true as 1 and false as 0.
        this.encoder.encodeInt(this.writer, b ? 1 : 0, this.inline);
        return this;
    }
}
