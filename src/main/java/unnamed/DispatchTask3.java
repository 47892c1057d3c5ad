/*
 * A Function1 that is invoked with a LazyListScope and adds one lazy-list item per element of the
 * list held in its first field, with the kind byte choosing the row type. Kind 3 builds rows from
 * a shape list and the shape list activity, and kind 5 builds rows from a data set list and its
 * activity; any other kind adds nothing and returns Unit. In both branches the per-index function
 * and the row content capture the same list, so they agree index by index, and the two Function1
 * fields are handed to the row content.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

// PARTIAL copy of src/pending/java/unnamed/DispatchTask3.java: kinds 3 (the rows of the shape list)
// and 5 (the rows of the data sets list), mended against the served Compose runtime (ListScope -> LazyListScope, ComposableBlock(key,
// true, f) -> ComposableLambdaKt.composableLambdaInstance). The other kinds stay in the pending file.

public final class DispatchTask3 implements Function1 {

    /**
     * Set once by the constructor; invoke switches on it on every call.
     */
    public final byte kind;

    /**
     * The four payload fields are untyped, and invoke casts them according to kind, so arguments
     * that don't match the kind fail with ClassCastException at invoke time rather than at
     * construction.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public DispatchTask3(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 3:
                List shapes = (List) this.first;
                JPCShapeListActivity shapeActivity = (JPCShapeListActivity) this.second;
                Function1 firstAction = (Function1) this.third;
                Function1 secondAction = (Function1) this.fourth;
                LazyListScope lazyRow = (LazyListScope) obj;
                int defaultZero = JPCShapeListActivity.DEFAULT_VALUE;
                // Throws NullPointerException on a null scope before any item is added.
                lazyRow.getClass();
                // The item count is read once here, so the number of rows is fixed at the list
                // size at the time of this call.
                int size = shapes.size();
                ListKeyFunction shapeKeys = new ListKeyFunction(shapes, (byte) 5);
                ShapeRowContent shapeContent = new ShapeRowContent(shapes, shapeActivity, firstAction, secondAction, shapes, (byte) 0);
                // In LazyListScope.items the second argument is the key, so null means no key
                // function, and ListKeyFunction sits in the contentType position;
                // composableLambdaInstance wraps the row content as a tracked composable lambda
                // under the given group key.
                lazyRow.items(size, null, shapeKeys, (Function4) ComposableLambdaKt.composableLambdaInstance(2039820996, true, shapeContent));
                return Unit.INSTANCE;
            case 5:
                List dataSets = (List) this.first;
                MapDataSetsListActivity dataSetsActivity = (MapDataSetsListActivity) this.second;
                Function1 onSelect = (Function1) this.third;
                Function1 onAction = (Function1) this.fourth;
                LazyListScope listScope = (LazyListScope) obj;
                int zeroValue = MapDataSetsListActivity.ZERO_VALUE;
                listScope.getClass();
                // As in kind 3, the count is taken once from the same list that the per-index
                // function and row content read.
                int size2 = dataSets.size();
                ListKeyFunction dataSetKeys = new ListKeyFunction(dataSets, (byte) 7);
                DataSetRowContent dataSetContent = new DataSetRowContent(dataSets, dataSetsActivity, onSelect, onAction);
                // As in kind 3, no key function is given, and ListKeyFunction is passed as the
                // content type.
                listScope.items(size2, null, dataSetKeys, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, dataSetContent));
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
