package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The texts of a shape's row in the several-shapes import, in the given colour: kind 0 the shape's
 * name, kind 1 what it holds.
 */
public final class PagerIndicatorContent implements Function2 {
    public final ShapeKey item;
    public final long color;
    public final byte kind;

    public PagerIndicatorContent(ShapeKey item, long color, byte kind) {
        this.item = item;
        this.color = color;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;
        if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
            String text = kind == 0 ? item.name : item.describe(c.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            Sender.text(text, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262138);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
