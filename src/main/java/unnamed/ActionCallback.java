/*
 * Supplies the content of a lazy list for the several-shapes import screen: invoked with a
 * LazyListScope, it walks the activity's view-model items and adds one composable item per
 * ShapeKey, each drawn by a kind-3 ScreenContentLambda that carries the activity, that item and
 * the click callback held in secondArg.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;

import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// PARTIAL copy of src/pending/java/unnamed/ActionCallback.java: the default branch (kind 29, the
// several-shapes import's list content), mended against the served Compose runtime. The other kinds
// stay in the pending file.

public final class ActionCallback implements Function1 {

    public final byte kind;
    public final Object firstArg;
    public final Object secondArg;

    public ActionCallback(Object firstArg, Object secondArg, byte kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit;
        byte kind = this.kind;
        // The switch has only a default branch, so every kind value produces the same list
        // content.
        switch (kind) {
        default: {
            JPCImportMultipleShapesActivity activity = (JPCImportMultipleShapesActivity) this.firstArg;
            Function1 onClick = (Function1) this.secondArg;
            LazyListScope scope = (LazyListScope) p1;
            int initial = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
            scope.getClass();
            ListIterator iterator = activity.getViewModel().items.listIterator();
            ListIterator stateIterator = iterator;
            while (stateIterator.hasNext()) {
                ShapeKey item = (ShapeKey) stateIterator.next();
                ScreenContentLambda content = new ScreenContentLambda(activity, item, onClick, (byte) 3);
                // Each item is added with a null key and content type, so items are told apart by
                // their position, and every run of this lambda adds the items present at that
                // moment.
                scope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1445433536, true, content));
            }
            unit = Unit.INSTANCE;
            return unit;
        }
        }
    }
}
