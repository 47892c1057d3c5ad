package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.mapapp.wizard.ImportGeoDataActivity;
import com.miberen.northamerica.free.R;

/**
 * Kind 0 starts the import; any other kind just closes the activity.
 */
public final class ImportClickListener implements View.OnClickListener {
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
                String[] fileTypes = ImportGeoDataActivity.FILE_TYPES;
                // Type -1 means the file type was not recognised, so an error is shown instead.
                if (activity.importType == -1) {
                    activity.showError(ResourceUtils.joinStrings(activity, R.string.error, ": ", ResourceUtils.joinStrings(activity, R.string.unknown_type)));
                } else {
                    View importButton = activity.importButton;
                    if (importButton == null) {
                        Objects2.throwUninitialized("importButton");
                        throw null;
                    }
                    // Disabled first so a second tap cannot queue another import.
                    importButton.setEnabled(false);
                    EditText nameEdit = activity.nameEdit;
                    if (nameEdit == null) {
                        Objects2.throwUninitialized("etName");
                        throw null;
                    }
                    String name = UiUtils.textOf(nameEdit);
                    Fragment fragment = new ImportTaskFragment();
                    // Task type 2 is passed along with the import type, name and URI.
                    Bundle bundle = UiUtils.bundleOf(2, "import.task.type");
                    bundle.putInt("import.task.import_type", activity.importType);
                    bundle.putString("import.task.import_name", name);
                    bundle.putParcelable("import.uri", activity.importUri);
                    // For type 4, routes with more than 100 points are marked for generalization;
                    // no preview points counts as 0.
                    if (activity.importType == 4) {
                        ImportPreview preview = activity.preview;
                        PointCollection points = preview.points;
                        bundle.putBoolean("import.task.route.generalize", (points != null ? points.count : 0) > 100);
                    }
                    fragment.setArguments(bundle);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
                    // Adds the task fragment with tag "task" and commits it.
                    transaction.d(0, fragment, "task", 1);
                    transaction.i();
                }
                return;
            }
            default: {
                String[] fileTypes = ImportGeoDataActivity.FILE_TYPES;
                activity.finish();
                return;
            }
        }
    }
}
