package unnamed;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A switch of the shape import screen: kind 1 checks the points, 2 the paths, 3 the polygons; Import
 * is enabled while one is checked.
 */
public final class ShapeToggleAction implements Function1 {
    public final JPCImportShapeActivity activity;
    public final byte kind;

    public ShapeToggleAction(JPCImportShapeActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object checked) {
        SearchViewModel model = activity.getViewModel();
        (kind == 1 ? model.refreshingFlow : kind == 2 ? model.syncingFlow : model.pagingFlow).setValue(checked);
        model.updateLoading();
        return Unit.INSTANCE;
    }
}
