package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ServiceProvider.java: only kinds 6 (the MGRS
// pattern), 7 (ManageCachedDataActivity's row long click, which does nothing) and 29 (the message
// list's pull-to-refresh state), until the whole
// file comes in and replaces it.

import java.util.regex.Pattern;

public final class ServiceProvider implements Callback, kotlin.jvm.functions.Function0 {

    public final byte kind;

    public ServiceProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return provide();
    }

    @Override
    public final Object provide() {
        if (kind == 29) {
            return new androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl();
        }
        if (kind == 7) {
            int defaultValue = com.miberen.mapapp.jpc.ManageCachedDataActivity.$stable;
            return kotlin.Unit.INSTANCE;
        }
        return Pattern.compile("([0-9]{1,2}) *([A-X]{1}) *([A-Z]{1}) *([A-Z]{1}) *([0-9]{1,10})(?: *([0-9]{1,10}))?", Pattern.CASE_INSENSITIVE);
    }
}
