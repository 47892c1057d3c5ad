/*
 * Builds a Bundle from source, treating it according to kind. Kind 0 delegates to
 * ParcelableConverter, and kind 1 copies a map of lists as parcelable array lists. Kind 2 saves a
 * FragmentManager's state. Any other kind first feeds a StateHandle's flows and nested providers
 * into handle.set, then packs its values map into a Bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BundleConverter implements BundleProvider {

    public final byte kind;
    public final Object source;

    public BundleConverter(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Bundle getBundle() {
        Bundle arguments;
        switch (kind) {
            case 0:
                arguments = ParcelableConverter.createBundle((ParcelableConverter) source);
                break;

            case 1:
                Map listMap = ((MapHolder) source).getListMap();
                arguments = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) listMap.entrySet()) {
                    String key = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    arguments.putParcelableArrayList(
                            key,
                            value instanceof ArrayList ?
                                    (ArrayList) value
                                    : new ArrayList<>(value)
                    );
                }
                break;

            case 2:
                arguments = ((FragmentManager) source).saveAllStateInternal();
                break;

            default:
                StateHandle handle = (StateHandle) source;
                // Flow values are set first and provider bundles second, so for a key present in
                // both, the provider's bundle is set last. Only after both loops is values read.
                for (Map.Entry entry : (Set<Map.Entry>) MapUtils.toMap((LinkedHashMap) handle.flows).entrySet()) {
                    handle.set((String) entry.getKey(), ((ValueHolder3) entry.getValue()).getValue());
                }

                for (Map.Entry entry : (Set<Map.Entry>) MapUtils.toMap((LinkedHashMap) handle.providers).entrySet()) {
                    handle.set((String) entry.getKey(), ((BundleProvider) entry.getValue()).getBundle());
                }

                LinkedHashMap values = (LinkedHashMap) handle.values;
                NamedValue[] nameds;
                // An empty values map gives an empty array, so bundleOf receives no pairs.
                if (values.isEmpty())
                    nameds = new NamedValue[0];
                else {
                    ArrayList namedValue = new ArrayList<>(values.size());

                    for (Map.Entry entry : (Set<Map.Entry>) values.entrySet())
                        namedValue.add(new NamedValue((String) entry.getKey(), entry.getValue()));

                    // Each entry becomes a NamedValue of key and value, kept in the
                    // LinkedHashMap's insertion order.
                    nameds = (NamedValue[]) namedValue.toArray(new NamedValue[0]);
                }
                arguments = MathUtils.bundleOf(Arrays.copyOf(nameds, nameds.length));
                break;
        }
        return arguments;
    }
}
