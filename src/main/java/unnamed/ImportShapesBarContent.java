/*
 * One class plays both levels of the pane, chosen by kind. Kind 1 wraps the content in
 * AnimatedPane and hands it a remembered lambda that is a new instance of this class with the same
 * fields and kind 0. Kind 0 reads the view model's list state and draws MainLayout with the
 * padding only while that state is non-null.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.adaptive.layout.PaneKt;
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldScope;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The detail pane of the several-shapes import (kind 1): the picked shape on the map with its card
 * (kind 0, the pane's content), once a shape was picked.
 */
public final class ImportShapesBarContent implements Function3 {
    public final ThreePaneScaffoldNavigator navigator;
    public final JPCImportMultipleShapesActivity activity;
    public final PaddingValues padding;
    public final byte kind;

    public ImportShapesBarContent(ThreePaneScaffoldNavigator navigator, JPCImportMultipleShapesActivity activity, PaddingValues padding, byte kind) {
        this.navigator = navigator;
        this.activity = activity;
        this.padding = padding;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;
        if (kind == 1) {
            // The scope's change bits (flags & 0xe) are passed on, and the null modifier leaves
            // the pane's modifier to its default.
            PaneKt.AnimatedPane((ThreePaneScaffoldScope) scope, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1125437913, true, new ImportShapesBarContent(navigator, activity, padding, (byte) 0), c, 54),
                    c, flags & 0xe | 0x180, 1);
            return Unit.INSTANCE;
        }
        ShapeListState state = activity.getViewModel().listState.getValue();
        if (state != null) {
            // Each branch opens a replace group under its own key, so switching between no state
            // and a loaded state replaces the group's content; endReplaceGroup then closes
            // whichever group was opened.
            c.startReplaceGroup(1125437914);
            activity.MainLayout(padding, state, c, 0);
        } else {
            c.startReplaceGroup(1125437915);
        }
        c.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
