/*
 * Singleton value encoder whose encode always throws the exception built by
 * PaintFactory.unexpectedValue for the given value; the static block also builds a clientMetrics
 * field descriptor.
 */
package unnamed;

public final class ClientMetricsEncoder implements ValueEncoder {
    public static final ClientMetricsEncoder INSTANCE;

    static {
        ClientMetricsEncoder encoder = new ClientMetricsEncoder();
        INSTANCE = encoder;
        FieldDescriptor.of("clientMetrics");
    }

    @Override
    public final void encode(Object _value, Object _ctx) {
        throw PaintFactory.unexpectedValue(_value);
    }
}
