package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.wizard.JPCImportShapeActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The button actions of the shape import screen. Kind 4 cancels; kind 5 stores the read features
 * of the checked kinds (points, paths, polygons) as one shape named as the screen's title and
 * opens the shape list.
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
        if (kind == 5) {
            SearchViewModel model = activity.getViewModel();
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
            activity.startActivity(new Intent(activity, JPCShapeListActivity.class));
        }
        activity.finish();
        return Unit.INSTANCE;
    }
}
