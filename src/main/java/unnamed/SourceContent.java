package unnamed;

import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.Composer;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The shape list's scaffold inside the theme (a name LambdaAdapter2 kind 4 calls and holds nowhere,
 * written from its call; kind 1): the app bar over the list pane and the selected shape's pane, with
 * the screen's coroutine scope and pane navigator (ShapeListScreen.kt).
 */
public final class SourceContent implements Function2 {
    public final JPCShapeListActivity activity;
    public final CoroutineScope scope;
    public final ThreePaneScaffoldNavigator navigator;
    public final byte kind;

    public SourceContent(JPCShapeListActivity activity, CoroutineScope scope, ThreePaneScaffoldNavigator navigator, byte kind) {
        this.activity = activity;
        this.scope = scope;
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if (c.shouldExecute(((Integer) changed & 3) != 2, (Integer) changed & 1)) {
            ShapeListScreen.shapeListScaffold(activity, scope, navigator, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
