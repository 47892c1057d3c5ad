package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The restart of the shape list's layout scopes with the same arguments and flags (a name the
 * first commit's JPCShapeListActivity calls and holds nowhere, written from its calls): kind 3 the
 * folder list under its header (TopBarWithFolderList), 2 the shape's pane (MainLayout), 4 its
 * portrait layout (PortraitLayout).
 */
public final class ShapeLayoutRestart implements Function2 {
    public final JPCShapeListActivity activity;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final byte kind;

    public ShapeLayoutRestart(JPCShapeListActivity activity, Object first, Object second, Object third, int changed, byte kind) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        if (kind == 2) {
            activity.MainLayout((PaddingValues) first, (ShapeEntry) second, (ThreePaneScaffoldNavigator) third, (Composer) composer, flags);
            return Unit.INSTANCE;
        }
        if (kind == 4) {
            activity.PortraitLayout((Modifier) first, (ShapeEntry) second, (FeatureStore) third, (Composer) composer, flags);
            return Unit.INSTANCE;
        }
        activity.TopBarWithFolderList((PaddingValues) first, (Function1) second, (Function1) third, (Composer) composer, flags);
        return Unit.INSTANCE;
    }
}
