package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ServiceProvider.java: only kinds 6 (the MGRS
// pattern) and 7 (ManageCachedDataActivity's row long click, which does nothing), until the whole
// file comes in and replaces it.

import java.util.regex.Pattern;

public final class ServiceProvider implements Callback {

    public final byte kind;

    public ServiceProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object provide() {
        if (kind == 7) {
            int defaultValue = com.miberen.mapapp.jpc.ManageCachedDataActivity.$stable;
            return kotlin.Unit.INSTANCE;
        }
        return Pattern.compile("([0-9]{1,2}) *([A-X]{1}) *([A-Z]{1}) *([A-Z]{1}) *([0-9]{1,10})(?: *([0-9]{1,10}))?", Pattern.CASE_INSENSITIVE);
    }
}
