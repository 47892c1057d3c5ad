/*
 * Holds a registry's name, description, default policy, fallback service and lists of entries and
 * groups, with lookups that scan the lists in order. findEntry matches an entry's identifier
 * against a uri, and findGroup matches a group's identifier against a tag. Each returns the first
 * match, so with duplicates the earlier one wins, and each returns null when nothing matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProviderRegistry {
    public String name;
    public String description;
    public final ProviderPolicy defaultPolicy;
    public final ServiceInfo fallback;
    public final ArrayList entries;
    public final ArrayList groups;
    public final HashMap index;
    public final ArrayList pending;

    public ProviderRegistry() {
        this.defaultPolicy = new ProviderPolicy();
        this.fallback = new ServiceInfo();
        this.entries = new ArrayList();
        this.groups = new ArrayList();
        this.index = new HashMap();
        this.pending = new ArrayList();
    }

    /**
     * uri must be non-null, or getClass() throws NullPointerException. Every element must be a
     * non-null LayerInfo2, or the scan fails.
     */
    public final LayerInfo2 findEntry(String uri) {
        uri.getClass();


        for (Object element : entries) {
            element.getClass();
            LayerInfo2 lyr = (LayerInfo2)element;
            if (Objects2.areEqual( lyr.identifier, uri)) {
                return lyr;
            }
        }

        return null;
    }

    public final TileMatrixSetInfo findGroup(String tag) {

        // A null tag returns null at once instead of failing, unlike findEntry.
        if (tag != null) {

            for (Object element : this.groups) {

                element.getClass();


                TileMatrixSetInfo grp = (TileMatrixSetInfo)element;
                String s = grp.identifier;

                if (tag.equals(s)) {
                    return grp;
                }
            }
        }

        return null;
    }
}
