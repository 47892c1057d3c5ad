/*
 * Keeps a priority and lists for listeners, pending items and results, and at construction builds
 * one DefaultAdapter for each provider that AdapterProviders.all() returns.
 */
package unnamed;

import java.util.ArrayList;

public final class ComponentHolder {
    public final int priority;
    public final ArrayList listeners = new ArrayList<>();
    public final ArrayList pending = new ArrayList(0);
    public final ArrayList results = new ArrayList(0);
    public final ArrayList adapters;

    public ComponentHolder(int priority) {
        this.priority = priority;
        AdapterProvider.Companion.getClass();
        Iterable providers = AdapterProviders.all();
        ArrayList arrayList = new ArrayList(CollectionUtil.k0(providers, 10));
        // One adapter per registered provider.
        for (AdapterProvider provider : (Iterable<AdapterProvider>) providers) {
            ((DefaultAdapterProvider) provider).getClass();
            arrayList.add(new DefaultAdapter());
        }
        this.adapters = arrayList;
    }
}
