/*
 * Builds the Compose content of TrimTrackActivity as a Function2 whose kind byte selects one of
 * two stages. Any kind other than 0 wraps the screen in ThemeComposables.theme. It passes in a
 * kind-0 copy carrying the same activity, layer, coordinates and zoom. Kind 0 shows the map
 * through showMapView. It then lays out a full-width padded row holding the layer's name, a
 * flexible spacer and the activity's showPlaceholder content.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.miberen.mapapp.jpc.TrimTrackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrimTrackContent implements Function2 {

    public final byte kind;
    public final TrimTrackActivity activity;
    public final TiledMapLayer track;
    public final double lat;
    public final double lon;
    /**
     * The coordinates and zoom are only passed on unchanged to showMapView.
     */
    public final int zoom;

    public TrimTrackContent(TrimTrackActivity activity, TiledMapLayer track, double lat, double lon, int zoom, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.track = track;
        this.lat = lat;
        this.lon = lon;
        this.zoom = zoom;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Unit unit = Unit.INSTANCE;
        // The Integer is the Compose changed-flags argument for this call.
        int value = ((Integer) intObj).intValue();
        switch (kind) {
            case 0:
                final TrimTrackActivity trimTrackActivity = activity;
                final TiledMapLayer layer = track;
                final double lat = this.lat;
                final double lon = this.lon;
                final int zoom = this.zoom;

                final Composer composer = (Composer) composerObj;
                int i2 = TrimTrackActivity.$stable;

                // (flags & 3) != 2 means the inputs may have changed. Otherwise, if shouldExecute
                // declines, the whole group is skipped.
                if (composer.shouldExecute((value & 3) != 2, value & 1)) {
                    trimTrackActivity.showMapView(layer, trimTrackActivity, lat, lon, zoom, composer, 0);
                    // The row fills the width and has 16 dp padding on every side.
                    Modifier modifier = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16.0f);
                    MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
                    // The key hash, the current locals and the materialized modifier are gathered
                    // before the node starts, then written into it by the update calls below.
                    int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    // The start, create or reuse, update and end steps for the row node must stay
                    // in this order and stay balanced with composer.endNode() below.
                    composer.startReusableNode();
                    // A new node is created only while the composer is inserting; otherwise the
                    // existing node is reused.
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowMeasurePolicy);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(hashCode));
                    ComposeNodeHelper.updateKeyHash(composer);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materializedModifier);
                    String name;
                    // The title falls back to "Trim Track" when there is no layer or the layer
                    // gives no name.
                    if (layer != null) {
                        name = layer.getName(trimTrackActivity);
                    } else {
                        name = null;
                    }
                    if (name == null) {
                        name = "Trim Track";
                    }
                    Sender.text(name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    // The spacer has weight 1 with fill true, so it takes the leftover width and
                    // pushes the placeholder content to the row's end.
                    SpacerKt.Spacer(new LayoutWeightElement(1.0f, true), composer, 0);
                    trimTrackActivity.showPlaceholder(0, composer);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) composerObj;
                int value2 = ((Integer) intObj).intValue();
                int i4 = TrimTrackActivity.$stable;
                if (composer2.shouldExecute((value2 & 3) != 2, value2 & 1)) {
                    // A new kind-0 object is built on each call, but rememberComposableLambda
                    // keeps one lambda under this key and updates its captured block. The mask 3
                    // marks both boolean arguments as defaulted.
                    ThemeComposables.theme(false, false, (Function2) ComposableLambdaKt.rememberComposableLambda(-2000610239, true, new TrimTrackContent(activity, track, this.lat, this.lon, this.zoom, (byte) 0), composer2, 54), composer2, 384, 3);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
