/*
 * Builds AdapterWrapper objects by class name in one of two modes, which the constructor fixes,
 * and the mode also decides whether cache is a HashMap or a KeyedCache. Mode 0 loads a
 * LegacyAdapter through the loader on the first request and caches its wrapper under the class
 * name, so later requests get the same wrapper and their server parameters are ignored. Mode 1
 * makes a new wrapper on every call around an AdLoaderService. The service is loaded afresh when
 * the RTB flag is on, otherwise looked up in the KeyedCache entries. Null comes back when there is
 * none.
 */
package unnamed;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AdapterFactory implements AdapterProvider {

    public final byte mode;
    public final AdapterLoader factory;
    public final Object cache;

    public AdapterFactory(AdapterLoader factory) {
        this.mode = 0;
        this.factory = factory;
        this.cache = new HashMap<String, AdapterWrapper>();
    }

    public AdapterFactory(KeyedCache cache, AdapterLoader factory) {
        this.mode = 1;
        this.cache = cache;
        this.factory = factory;
    }

    @Override
    public final AdapterWrapper createAdapter(String className, JSONObject serverParameters) throws AdapterException {
        switch (this.mode) {
            case 0:
                // Locking on this makes the lookup and load one step, so two threads asking for
                // the same class name load it only once.
                synchronized (this) {
                    AdapterWrapper adapterWrapper = ((HashMap<String, AdapterWrapper>) cache).get(className);
                    if (adapterWrapper == null) {
                        LegacyAdapter adapter = factory.loadAdapter(className, serverParameters);
                        adapterWrapper = new AdapterWrapper(adapter, new AdapterConfig(), className);
                        ((HashMap<String, AdapterWrapper>) cache).put(className, adapterWrapper);
                    }
                    return adapterWrapper;
                }
            default:
                AdLoaderService rtbAdapter;
                // The flag is read on each call, so changing it affects only later calls.
                if ((Boolean) ConfigStore.instance.flags.get(Flags2.RTB_ADAPTERS_ENABLED)) {
                    try {
                        // the loader may throw RemoteException without declaring it
                        if (false) {
                            throw (RemoteException) null;
                        }
                        rtbAdapter = factory.loadRtbAdapter(className);
                    } catch (RemoteException ex) {
                        // The RemoteException is logged and counts as no adapter, so the caller
                        // gets null, not an exception.
                        ClassIdMapper.logError("Coundn't create RTB adapter: ", ex);
                        rtbAdapter = null;
                    }
                }
                else {
                    rtbAdapter = ((ConcurrentHashMap<String, AdLoaderService>) ((KeyedCache) cache).entries).get(className);
                }
                AdapterWrapper rtbWrapper = null;
                if (rtbAdapter != null) {
                    rtbWrapper = new AdapterWrapper(rtbAdapter, new RtbAdapterConfig(), className);
                }
                return rtbWrapper;
        }
    }
}
