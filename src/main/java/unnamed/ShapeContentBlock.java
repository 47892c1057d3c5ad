/*
 * Shared Function2 for several Compose screens. Each constructor stores its screen's activity and
 * two arguments in the generic activity, start and end fields, and invoke casts them back
 * according to kind. Kinds 5, 6, 10, 12 and the default are restart lambdas that call the screen's
 * composable again with the stored changed flags plus the force bit. Kinds 9 and 11 are content
 * lambdas that decide themselves whether to run or skip.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.jpc.GeneralizeTrackActivity;
import com.miberen.mapapp.messages.MessageListActivity;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Composable blocks of several screens; kind picks the body: 9 is the shape list's rename dialog
 * card, 10 recomposes the shape list's map pane, 5 and 6 recompose the several-shapes
 * import's map pane and shape list, 3 recomposes one label row of the
 * generalize screen, 11 is the message list's back button (back to the list when the detail pane
 * covers it, else the screen closes), 12 recomposes one message row.
 */
public final class ShapeContentBlock implements Function2 {
    public final Object activity;
    public final Object start;
    public final Object end;
    public final int changed;
    public final byte kind;

    /**
     * Generalize screen: start and end are the label row's two strings.
     */
    public ShapeContentBlock(GeneralizeTrackActivity activity, String start, String end, int changed, byte kind) {
        this.activity = activity;
        this.start = start;
        this.end = end;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * Message row restart: start is the message and end its click callback.
     */
    public ShapeContentBlock(MessageListActivity activity, MessageItem item, Function0 onClick, int changed, byte kind) {
        this.activity = activity;
        this.start = item;
        this.end = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * Message list back button (kind 11): start is the coroutine scope and end the navigator.
     */
    public ShapeContentBlock(MessageListActivity activity, CoroutineScope scope, ThreePaneScaffoldNavigator navigator, byte kind) {
        this.activity = activity;
        this.start = scope;
        this.end = navigator;
        this.changed = 0;
        this.kind = kind;
    }

    /**
     * Several-shapes import: end is a ShapeListState for kind 5 or a click function for kind 6.
     */
    public ShapeContentBlock(JPCImportMultipleShapesActivity activity, PaddingValues padding, Object second, int changed, byte kind) {
        this.activity = activity;
        this.start = padding;
        this.end = second;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * Rename card (kind 9): start is the focus requester and end the shape being renamed.
     */
    public ShapeContentBlock(FocusRequester focus, JPCShapeListActivity activity, ShapeEntry selected, byte kind) {
        this.activity = activity;
        this.start = focus;
        this.end = selected;
        this.changed = 0;
        this.kind = kind;
    }

    /**
     * Shape list map pane (kind 10): start is the shapes and end the map position.
     */
    public ShapeContentBlock(JPCShapeListActivity activity, FeatureStore store, ShapeListState listState, int changed, byte kind) {
        this.activity = activity;
        this.start = store;
        this.end = listState;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        if (kind == 9) {
            // The shape list's rename dialog card (ShapeListScreen.renameCard).
            Composer c = (Composer) composer;
            // Only kinds 9 and 11 read the flags argument; the other kinds use the stored changed.
            int changed = (Integer) flags;
            // When shouldExecute says the inputs are unchanged and nothing forces a run,
            // skipToGroupEnd keeps what the last composition emitted.
            if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                ShapeListScreen.renameCard((JPCShapeListActivity) activity, (FocusRequester) start, (ShapeEntry) end, c, 0);
            } else {
                c.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (kind == 10) {
            ((JPCShapeListActivity) activity).ShapeMapView((FeatureStore) start, (ShapeListState) end, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }
        if (kind == 5) {
            ((JPCImportMultipleShapesActivity) activity).MainLayout((PaddingValues) start, (ShapeListState) end, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }
        if (kind == 6) {
            ((JPCImportMultipleShapesActivity) activity).ShapeSelectionLayout((PaddingValues) start, (Function1) end, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }
        if (kind == 11) {
            Composer c = (Composer) composer;
            int changed = (Integer) flags;
            if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                MessageListActivity activity = (MessageListActivity) this.activity;
                ThreePaneScaffoldNavigator navigator = (ThreePaneScaffoldNavigator) end;
                // Compares the activity, scope and navigator by instance with the last
                // composition. Any change means the remembered click handler refers to stale
                // objects.
                boolean invalid = c.changedInstance(activity) | c.changedInstance(start) | c.changedInstance(navigator);
                Object onClick = c.rememberedValue();
                // Empty means nothing has been remembered yet, the case on the first composition.
                if (invalid || onClick == Composer.Companion.getEmpty()) {
                    // MessageActionHandler kind 2 does the back action: it returns to the list
                    // when the detail pane covers it, otherwise the screen closes.
                    onClick = new MessageActionHandler(activity, null, (CoroutineScope) start, navigator, null, (byte) 2);
                    c.updateRememberedValue(onClick);
                }
                // The trailing 0 and 30 are IconButton's changed flags and defaults mask, leaving
                // the unlisted parameters at their defaults. The icon content is a remembered
                // composable lambda.
                IconButtonKt.IconButton((Function0) onClick, null, false, null, null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-1203917212, true, new MessageItemContent(null, (byte) 2), c, 54), c, 0, 30);
            } else {
                c.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (kind == 12) {
            ((MessageListActivity) activity).renderMessageItem((MessageItem) start, (Function0) end, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }
        ((GeneralizeTrackActivity) activity).LabelRow((String) start, (String) end, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
