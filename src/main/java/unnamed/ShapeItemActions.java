package unnamed;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An action on one shape of the shape list, written from its caller (the first commit names it and
 * holds it nowhere): kind 5 is the Pin switch of the shape's pane (ShapeDetailsContent kind 1). The
 * shape's pinned flag is stored (ShapeDatabase.updatePinned), so the map shows the shape at its next
 * start, and the pane's shape is read again so the switch shows the stored state.
 */
public final class ShapeItemActions implements Function1 {
    public final JPCShapeListActivity activity;
    public final ShapeEntry item;
    public final byte kind;

    public ShapeItemActions(JPCShapeListActivity activity, ShapeEntry item, byte kind) {
        this.activity = activity;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object checked) {
        ShapeListViewModel viewModel = activity.getViewModel();
        item.isPinned = (Boolean) checked;
        viewModel.database.updatePinned(item);
        viewModel.currentShape.setValue(viewModel.database.getShape(item.id));
        return Unit.INSTANCE;
    }
}
