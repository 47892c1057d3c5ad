package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ShapeListDropdown.java: only the grouped
// pick list (populateItemsList, showGroupDialog) of the measure mode's units, until the whole
// file comes in and replaces it.

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShapeListDropdown {
    private ShapeListDropdown() {
    }

    public static void showGroupDialog(FragmentActivity host, OptionGroups optionGroups, int i) {
        ConfigureLayersDialogFragment configureLayersDialogFragment = new ConfigureLayersDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("multislct", false);
        bundle.putParcelable("groups", optionGroups);
        bundle.putString("bt.pos.txt", host.getString(R.string.apply));
        bundle.putInt("action", i);
        configureLayersDialogFragment.setArguments(bundle);
        ViewAnimations.showDialog(host, configureLayersDialogFragment, "dialog");
    }

    public static void populateItemsList(FragmentActivity host, OptionGroups optionGroups, int i, List list) {
        // Labels and wrapped units are parallel lists that share the same index.
        ArrayList arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList<>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            MeasurementUnit measurementUnit = (MeasurementUnit) it.next();
            if (measurementUnit == MeasurementUnit.CUSTOM) {
                arrayList.add(host.getString(R.string.Default));
            } else {
                measurementUnit.getClass();
                String unitString = JsonUtils.getUnitString(host, measurementUnit, DistanceUnit.LONG);
                String unitString2 = JsonUtils.getUnitString(host, measurementUnit, DistanceUnit.SHORT);
                if (!unitString.equals(unitString2)) {
                    // Both unit names are shown as "long (short)" only when they differ.
                    unitString = unitString + " (" + unitString2 + ")";
                }
                arrayList.add(unitString);
            }
            arrayList2.add(new SerializableParcelable(measurementUnit));
        }
        String string = host.getString(i);
        string.getClass();
        optionGroups.setGroupItems(string, arrayList, arrayList2);
    }
}
