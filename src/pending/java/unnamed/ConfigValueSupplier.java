/*
 * Supplies one value from a ResponseSink, chosen by the kind byte. The value is either one of the
 * AdConfig's fields (primary key, option value, is_gbid flag, extra value or fallback key) or the
 * sink's own value.
 */
package unnamed;

public final class ConfigValueSupplier implements ValueProvider {

    public final byte kind;

    public final ResponseSink sink;

    public ConfigValueSupplier(ResponseSink sink, byte kind) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        ResponseSink sink = this.sink;
        switch (i) {
            case 0: {
                String primaryKey = ((AdConfig) sink.config).primaryKey;
                // The primary key here and the fallback key in the default branch both go through
                // checkProvidesNotNull before being returned.
                SharedUtils.checkProvidesNotNull(primaryKey);
                return primaryKey;
            }
            case 1:
                return sink.value;
            case 2:
                return ((AdConfig) sink.config).optionValue;
            case 3:
                // Bundle.getBoolean yields false when the key is absent.
                return ((AdConfig) sink.config).extras.getBoolean("is_gbid");
            case 4:
                return ((AdConfig) sink.config).extraValue;
            default: {
                String fallbackKey = ((AdConfig) sink.config).fallbackKey;
                SharedUtils.checkProvidesNotNull(fallbackKey);
                return fallbackKey;
            }
        }
    }
}
