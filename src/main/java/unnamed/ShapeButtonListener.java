/*
 * Click listener for the import screen's buttons. It reads the loaded shapes from
 * ShapesViewModel.nameData and the per-geometry switches from the model's import flags. Kind 1
 * filters the features, saves them through ShapeDatabase and opens the shape list. Any other kind
 * just finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.wizard.ImportShapesActivity;
import com.miberen.northamerica.free.R;

/**
 * The import screen's buttons. Kind 0 cancels; kind 1 stores the read shapes of the switched-on
 * kinds as one shape under the entered name (a blank name shows the name field's error) and opens
 * the shape list.
 */
public final class ShapeButtonListener implements View.OnClickListener {
    public final ImportShapesActivity activity;
    public final byte kind;

    public ShapeButtonListener(ImportShapesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            ShapesViewModel model = activity.getShapesViewModel();
            FeatureStore shapes = (FeatureStore) model.nameData.getValue();
            // Nothing has been read yet, so the click is ignored and the screen stays open.
            if (shapes == null) {
                return;
            }
            String name = String.valueOf(activity.nameInput.getText()).trim();
            if (name.isEmpty()) {
                // The error goes to messageData and the screen stays open for the user to type a
                // name.
                model.messageData.setValue(activity.getString(R.string.err_field_must_not_be_empty));
                return;
            }
            FeatureStore picked = new FeatureStore();
            for (ShapeOverlay.Feature feature : shapes.features) {
                // Point features follow importPoints and Path features follow importPaths. Every
                // other geometry type follows importPolygons.
                boolean include = feature.type == GeometryType.Point ? model.importPoints
                        : feature.type == GeometryType.Path ? model.importPaths : model.importPolygons;
                if (include) {
                    picked.features.add(feature);
                }
            }
            ShapeDatabase database = (ShapeDatabase) ShapeDatabase.instance.getInstance(activity.getApplicationContext());
            // saveShape returns -1 on failure; the error is posted to polygonsData and the
            // activity is not finished.
            if (database.saveShape(picked, name, null) == -1) {
                model.polygonsData.setValue(activity.getString(R.string.error_occurred));
                return;
            }
            activity.startActivity(new Intent(activity, JPCShapeListActivity.class));
        }
        activity.finish();
    }
}
