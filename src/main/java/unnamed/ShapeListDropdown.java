/*
 * Builds a one-choice list of measurement units under a titled group and shows it in a dialog.
 * populateItemsList fills optionGroups with one display label and one parcelable unit per entry,
 * and the labels and units line up by index. showGroupDialog then puts that same optionGroups into
 * the dialog's arguments, so the list must be filled before the dialog is shown.
 */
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

    /**
     * Sets the dialog to single selection, labels its positive button with the apply string, and
     * passes the action code through unchanged. It is shown under the tag "dialog".
     */
    public static void showGroupDialog(FragmentActivity host, OptionGroups optionGroups, int action) {
        ConfigureLayersDialogFragment configureLayersDialogFragment = new ConfigureLayersDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("multislct", false);
        bundle.putParcelable("groups", optionGroups);
        bundle.putString("bt.pos.txt", host.getString(R.string.apply));
        bundle.putInt("action", action);
        configureLayersDialogFragment.setArguments(bundle);
        ViewAnimations.showDialog(host, configureLayersDialogFragment, "dialog");
    }

    /**
     * CUSTOM is labelled with the Default string. Any other unit shows its long name, with the
     * short name in parentheses when the two differ; for example, long "metres" and short "m" give
     * "metres (m)". Each unit is wrapped in a SerializableParcelable at the same index as its
     * label.
     */
    public static void populateItemsList(FragmentActivity host, OptionGroups optionGroups, int titleRes, List list) {
        ArrayList labels = new ArrayList<>();
        ArrayList units = new ArrayList<>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            MeasurementUnit measurementUnit = (MeasurementUnit) it.next();
            if (measurementUnit == MeasurementUnit.CUSTOM) {
                labels.add(host.getString(R.string.Default));
            } else {
                measurementUnit.getClass();
                String unitString = JsonUtils.getUnitString(host, measurementUnit, DistanceUnit.LONG);
                String shortUnitString = JsonUtils.getUnitString(host, measurementUnit, DistanceUnit.SHORT);
                if (!unitString.equals(shortUnitString)) {
                    unitString = unitString + " (" + shortUnitString + ")";
                }
                labels.add(unitString);
            }
            units.add(new SerializableParcelable(measurementUnit));
        }
        String title = host.getString(titleRes);
        title.getClass();
        optionGroups.setGroupItems(title, labels, units);
    }
}
