package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.wizard.JPCImportShapeActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The actions of the shape import screen (the first commit names them ShapeActionLambda,
 * ImportShapeAction and BackPressCallback; the kinds don't overlap). Kinds 0 and 6 close the name
 * dialog; 1 (back) and 3 (the bar's back button) and 4 (Cancel) close the screen; 5 (Import) opens the
 * name dialog; 2 (the dialog's Import) stores the read features of the checked kinds (points, paths,
 * polygons) as one shape of the dialog's name and opens the shape list.
 */
public final class ShapeActionLambda implements Function0<Unit> {
    public final JPCImportShapeActivity activity;
    public final byte kind;

    public ShapeActionLambda(JPCImportShapeActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        SearchViewModel model = activity.getViewModel();
        if (kind == 0 || kind == 6) {
            model.retryingFlow.setValue(false);
            return Unit.INSTANCE;
        }
        if (kind == 5) {
            model.retryingFlow.setValue(true);
            return Unit.INSTANCE;
        }
        if (kind == 2) {
            FeatureStore picked = new FeatureStore();
            for (ShapeOverlay.Feature feature : model.repository.features) {
                Object include = feature.type == GeometryType.Point ? model.refreshingFlow.getValue()
                        : feature.type == GeometryType.Path ? model.syncingFlow.getValue() : model.pagingFlow.getValue();
                if (Boolean.TRUE.equals(include)) {
                    picked.features.add(feature);
                }
            }
            ShapeDatabase database = (ShapeDatabase) ShapeDatabase.instance.getInstance(activity.getApplicationContext());
            if (database.saveShape(picked, (String) model.messageFlow.getValue(), null) == -1) {
                Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
            model.retryingFlow.setValue(false);
            activity.startActivity(new Intent(activity, JPCShapeListActivity.class));
        }
        activity.finish();
        return Unit.INSTANCE;
    }
}
