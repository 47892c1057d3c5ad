/*
 * Handles clicks for an ImportGeoDataActivity, and the action byte picks the behaviour. Action 0
 * checks that an import type is selected and disables the import button. It then hands the type,
 * entered name and data URI to a new ImportGeoDataFragment as arguments, and that fragment is
 * added through the support fragment manager. Any other action closes the activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.mapapp.wizard.ImportGeoDataActivity;
import com.miberen.northamerica.free.R;

public final class ImportClickListener implements View.OnClickListener {
    /**
     * 0 starts an import; every other value finishes the activity.
     */
    public final byte action;
    public final ImportGeoDataActivity activity;

    public ImportClickListener(ImportGeoDataActivity importGeoDataActivity, byte b) {
        this.action = b;
        this.activity = importGeoDataActivity;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        ImportGeoDataActivity activity = this.activity;
        switch (action) {
            case 0: {
                // -1 means no import type is chosen, so only an error is shown and no fragment is
                // created.
                if (activity.selectedType == -1) {
                    activity.showError(activity.getString(R.string.error) + ": " + activity.getString(R.string.unknown_type));
                } else {
                    View importButton = activity.importButton;
                    if (importButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("importButton");
                        throw null;
                    }
                    // Disabled before the task fragment is added, so later clicks on this button
                    // cannot queue another import.
                    importButton.setEnabled(false);
                    EditText nameEdit = activity.nameEdit;
                    if (nameEdit == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etName");
                        throw null;
                    }
                    String name = nameEdit.getText().toString();
                    Fragment fragment = new ImportGeoDataFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("import.task.type", 2);
                    bundle.putInt("import.task.import_type", activity.selectedType);
                    bundle.putString("import.task.import_name", name);
                    bundle.putParcelable("import.uri", activity.dataUri);
                    // For type 4 the route is flagged for generalizing when the analysis counted
                    // more than 100 points. A missing analysis or missing stats counts as 0,
                    // giving false. For example, 150 points gives true and exactly 100 gives
                    // false.
                    if (activity.selectedType == 4) {
                        AnalysisResult preview = activity.analysisResult;
                        FileStats points = preview != null ? preview.stats : null;
                        bundle.putBoolean("import.task.route.generalize", (points != null ? points.pointCount : 0) > 100);
                    }
                    fragment.setArguments(bundle);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // Added with the tag "task" and no container view, so the fragment has no
                    // place in the layout.
                    transaction.add(fragment, "task");
                    transaction.commit();
                }
                return;
            }
            default: {
                activity.finish();
                return;
            }
        }
    }
}
