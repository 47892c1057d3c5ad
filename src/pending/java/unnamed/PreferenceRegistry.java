/*
 * Attaches change watchers to the SharedPreferences files named in a remote config key map and
 * records the map. registerPreferences does nothing unless the LISTENER_ENABLED flag is true. It
 * then parses the LISTENER_PREFERENCES value, and for each name not yet in listeners it creates a
 * SharedPrefsWatcher and registers it on that file. Finally it appends a PreferenceSnapshot of the
 * whole map to callbacks. Calling it again never registers a second watcher for the same name, but
 * it does add another snapshot each time.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class PreferenceRegistry {

    public final HashMap listeners;
    public final ArrayList callbacks;
    public final Context context;

    public PreferenceRegistry(Context context) {
        this.listeners = new HashMap();
        this.callbacks = new ArrayList();
        this.context = context;
    }

    public final void registerPreferences() {
        ConfigFlag enabledFlag = ConfigFlags.LISTENER_ENABLED;
        ConfigRegistry registry = ConfigRegistry.INSTANCE;
        if (!(Boolean) registry.store.get(enabledFlag)) {
            return;
        }
        ConfigUtil configUtil = ServiceLocator.instance.configUtil;
        ConfigFlag keysFlag = ConfigFlags.LISTENER_PREFERENCES;
        HashMap preferenceMap = ConfigUtil.parseKeyMap((String) registry.store.get(keysFlag));

        for (String name : (Set<String>) preferenceMap.keySet()) {
            // The lookup and the put share one lock per name, so two threads cannot both register
            // a watcher for the same file.
            synchronized (this) {
                if (this.listeners.containsKey(name)) {
                    continue;
                }

                boolean isDefault = Objects.equals(name, "__default__");
                Context ctx = this.context;
                // The key "__default__" selects the app's default preferences; any other key opens
                // the file of that name with mode 0, Context.MODE_PRIVATE.
                SharedPreferences prefs = isDefault ? PreferenceManager.getDefaultSharedPreferences(ctx)
                        : ctx.getSharedPreferences(name, 0);

                SharedPrefsWatcher watcher = new SharedPrefsWatcher(this, name, (byte) 1);

                // The watcher is stored before it is registered, so a second pass that sees this
                // name skips it even when registration comes later.
                this.listeners.put(name, watcher);
                prefs.registerOnSharedPreferenceChangeListener(watcher);
            }
        }

        PreferenceSnapshot snapshot = new PreferenceSnapshot(preferenceMap);
        synchronized (this) {
            this.callbacks.add(snapshot);
        }
    }

}
