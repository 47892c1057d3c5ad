/*
 * Callable whose kind byte picks its job. Kinds 0 and 1 read values from the store behind a
 * ServiceHolder, and kinds 2 and 3 read counts. Any other kind combines three ResultWrapper
 * results into a ComposedResult. The two constructors fill the same four fields with different
 * types, so each kind works only with the constructor that matches it.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class SwitchCallable implements Callable {

    public final byte kind;

    /**
     * first through fourth are untyped slots, and call() casts each one according to kind.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Fixes kind at 4, so call() always takes the default branch for objects built here.
     */
    public SwitchCallable(RequestPayload payload, ResultWrapper future, ResultWrapper future2, ResultWrapper future3) {
        this.kind = 4;
        this.first = payload;
        this.second = future;
        this.third = future2;
        this.fourth = future3;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        Bundle extras;
        switch (this.kind) {
            // Each store branch opens the database, makes sure its query engine is ready, and then
            // queries with first, second and third in that order. Kinds 0 and 1 run the same
            // query, as do kinds 2 and 3.
            case 0:
                ServiceHolder serviceConnection = (ServiceHolder) this.fourth;
                StoreDatabase storeDatabase = serviceConnection.store;
                storeDatabase.ensureOpen();
                StoreQuery queryRawData = storeDatabase.queryEngine;
                StoreDatabase.ensureReady(queryRawData);
                return queryRawData.queryValues((String) this.first, (String) this.second, (String) this.third);
            case 1:
                ServiceHolder serviceConnection2 = (ServiceHolder) this.fourth;
                StoreDatabase storeDatabase2 = serviceConnection2.store;
                storeDatabase2.ensureOpen();
                StoreQuery queryRawData2 = storeDatabase2.queryEngine;
                StoreDatabase.ensureReady(queryRawData2);
                return queryRawData2.queryValues((String) this.first, (String) this.second, (String) this.third);
            case 2:
                ServiceHolder serviceConnection3 = (ServiceHolder) this.fourth;
                StoreDatabase storeDatabase3 = serviceConnection3.store;
                storeDatabase3.ensureOpen();
                StoreQuery queryRawData3 = storeDatabase3.queryEngine;
                StoreDatabase.ensureReady(queryRawData3);
                return queryRawData3.queryCounts((String) this.first, (String) this.second, (String) this.third);
            case 3:
                ServiceHolder serviceConnection4 = (ServiceHolder) this.fourth;
                StoreDatabase storeDatabase4 = serviceConnection4.store;
                storeDatabase4.ensureOpen();
                StoreQuery queryRawData4 = storeDatabase4.queryEngine;
                StoreDatabase.ensureReady(queryRawData4);
                return queryRawData4.queryCounts((String) this.first, (String) this.second, (String) this.third);
            default:
                // The ready event is logged only when the readyFlag setting is true and the
                // payload carries extras; the result is built either way.
                SettingKey settings = Flags2.readyFlag;
                if (((Boolean) ConfigStore.instance.values.get(settings)).booleanValue() && (extras = ((RequestPayload) this.first).extras) != null) {
                    HashUtil.logEvent(EventContext.shared, extras, "http-response-ready");
                }
                // Reads the three wrappers' holders in header, JSON, body order and casts each to
                // the type ComposedResult takes.
                ResultWrapper future = (ResultWrapper) this.second;
                ResultWrapper future2 = (ResultWrapper) this.third;
                ResultWrapper future3 = (ResultWrapper) this.fourth;
                return new ComposedResult((HeaderData) future.holder.get(), (JSONObject) future2.holder.get(), (BodyData) future3.holder.get());
        }
    }

    /**
     * Takes kind from the caller, and it must be 0 to 3: any other kind reaches the default
     * branch, which casts first to RequestPayload while this constructor stores a String there.
     */
    public SwitchCallable(ServiceHolder serviceConnection, String startKey, String endKey, String key, byte kind) {
        this.kind = kind;
        this.fourth = serviceConnection;
        this.first = startKey;
        this.second = endKey;
        this.third = key;
    }
}
