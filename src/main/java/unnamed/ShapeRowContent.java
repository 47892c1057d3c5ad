package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * One row of the shape list (a name DispatchTask3 kind 3 calls and holds nowhere, written from its
 * caller): the entry at the row's index, its name in a full-width row that a tap hands to onClick
 * and a long press to onLongClick.
 */
public final class ShapeRowContent implements Function4 {
    public final List shapes;
    public final JPCShapeListActivity activity;
    public final Function1 onClick;
    public final Function1 onLongClick;

    public ShapeRowContent(List shapes, JPCShapeListActivity activity, Function1 onClick, Function1 onLongClick, List rows, byte kind) {
        this.shapes = shapes;
        this.activity = activity;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        ShapeEntry entry = (ShapeEntry) shapes.get((Integer) index);
        Function0 longClick = () -> onLongClick.invoke(entry);
        Function0 click = () -> onClick.invoke(entry);
        Modifier row = PaddingModifiers.paddingAll(Clickables.combinedClickable(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), longClick, click), 16.0F);
        Sender.text(entry.name, row, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) composer, 0, 0, 262140);
        return Unit.INSTANCE;
    }
}
