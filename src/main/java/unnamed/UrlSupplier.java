package unnamed;

import com.miberen.northamerica.free.R;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a service URL on first use; kind picks the service (24: the online POI search, from the
 * resource ops_service_url).
 */
public final class UrlSupplier implements Function0<String> {
    public final byte kind;

    public UrlSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public final String invoke() {
        return ContextHelper.appContext.getString(R.string.ops_service_url);
    }
}
