/*
 * Composes the MBTiles conversion screen's scaffold body. It takes the scaffold's padding, builds
 * a Box layout node with that padding, aligned top-start, and composes the activity's ShowContent
 * as the node's children. When the composer reports that nothing changed, it skips the whole
 * group.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The MBTiles conversion screen's scaffold body (kind 0): a box inside the scaffold's padding that
 * holds the screen's content (ShowContent).
 */
public final class WizardSupplier implements Function3 {
    public final JPCAddCustomMapAsMBTilesActivity activity;
    public final byte kind;

    public WizardSupplier(JPCAddCustomMapAsMBTilesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object padding, Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;
        // When the caller's flags say nothing about the padding (bits 6 clear), the composer is
        // asked: 4 means the padding changed, 2 means it is the same as last time.
        int dirty = (flags & 6) == 0 ? flags | (c.changed(padding) ? 4 : 2) : flags;
        // The body runs unless the flags say the padding is unchanged (bit 2 set) and skipping is
        // allowed. If it is skipped, skipToGroupEnd keeps the previous output.
        if (c.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            Modifier padded = PaddingKt.padding(Modifier.Companion, (PaddingValues) padding);
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = c.getCompoundKeyHash();
            CompositionLocalMap localMap = c.getCurrentCompositionLocalMap();
            // The modifier is resolved against this composer before the node starts, so the node
            // gets the finished modifier rather than the padded one.
            Modifier materialized = ComposedModifierKt.materializeModifier(c, padded);
            c.startReusableNode();
            // On the first composition the Box node is created. Later recompositions reuse the
            // existing node, and the updates below only touch properties whose values changed.
            if (c.getInserting()) {
                c.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                c.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), c, policy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), c, localMap);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), c, keyHash);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), c, materialized);
            // ShowContent is composed between startReusableNode and endNode, so everything it
            // emits becomes the Box's children.
            activity.ShowContent(0, c);
            c.endNode();
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
