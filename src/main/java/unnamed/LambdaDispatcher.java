package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.miberen.brouter.BRouterTestActivity;
import com.miberen.mapapp.jpc.GeneralizeTrackActivity;
import com.miberen.mapapp.jpc.ManageCachedDataActivity;
import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * One Function2 that serves many unrelated callbacks; kind picks which body runs and how target
 * and both arguments are cast, so a wrong kind or target type fails with ClassCastException.
 * PARTIAL: only kind 3 (the content of the routing engine test screen), kind 17 (recomposes the
 * generalize screen's mode bar), kind 24 (the headline of a layer's row in the cached data
 * screen), kind 25 (the headline of a data set's row: name, description, subtitle) and kind 26 (the
 * message list's snackbar host), the last three mended against the served Compose runtime, from the
 * first-commit
 * class that waits in src/pending/java/unnamed/LambdaDispatcher.java; its composable body, written
 * there as direct Composer calls of the minified library, is BRouterTestScreen.kt.
 */
public final class LambdaDispatcher implements Function2 {
    public final byte kind;
    public final Object target;

    /**
     * kind must match the type of target expected by the matching case; any kind above 28 falls to
     * the default case.
     */
    public LambdaDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public LambdaDispatcher(Object target, int unused, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        if (kind == 26) {
            androidx.compose.material3.SnackbarHostState target = (androidx.compose.material3.SnackbarHostState) this.target;
            Composer composer = (Composer) p1;
            int flags = (Integer) p2;
            int zero = com.miberen.mapapp.messages.MessageListActivity.STABLE;
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                androidx.compose.material3.SnackbarHostKt.SnackbarHost(target, null, null, composer, 6, 6);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (kind == 24) {
            LayerInfoCacheSize target = (LayerInfoCacheSize) this.target;
            Composer composer = (Composer) p1;
            int flags = (Integer) p2;
            int defaultValue = ManageCachedDataActivity.$stable;
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                Modifier modifier = Modifier.Companion;
                MeasurePolicy s = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap bundle = composer.getCurrentCompositionLocalMap();
                Modifier modifier1 = ComposedModifierKt.materializeModifier(composer, modifier);
                ComposeUiNode.Companion.getClass();
                composer.startReusableNode();
                if (composer.getInserting())
                    composer.createNode(ComposeUiNode.Companion.getConstructor());
                else
                    composer.useNode();
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, s);
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, bundle);
                Integer integer = hashCode;
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, integer);
                ComposeNodeHelper.updateKeyHash(composer);
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, modifier1);
                String name = target.layerInfo.desc;
                // Null and non-null names use group keys that differ by one, so the composer
                // can tell the two shapes apart.
                if (name == null) {
                    composer.startReplaceGroup(-873316210);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-873316209);
                    Sender.text(name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall(), composer, 0, 0, 131070);
                    composer.endReplaceGroup();
                }
                Sender.text(target.layerInfo.label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer, 0, 0, 131070);
                composer.endNode();
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (kind == 25) {
            MapDataSet target = (MapDataSet) this.target;
            Composer composer = (Composer) p1;
            int flags = (Integer) p2;
            int defaultValue = MapDataSetsListActivity.ZERO_VALUE;
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                Modifier modifier = Modifier.Companion;
                Modifier modifier1 = SizeKt.fillMaxWidth(modifier, 1f);
                MeasurePolicy s = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap bundle = composer.getCurrentCompositionLocalMap();
                Modifier modifier2 = ComposedModifierKt.materializeModifier(composer, modifier1);
                ComposeUiNode.Companion.getClass();
                composer.startReusableNode();
                if (composer.getInserting())
                    composer.createNode(ComposeUiNode.Companion.getConstructor());
                else
                    composer.useNode();
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, s);
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, bundle);
                Integer integer = hashCode;
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, integer);
                ComposeNodeHelper.updateKeyHash(composer);
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, modifier2);
                String name = target.name;
                CompositionLocal key = TypographyKt.getLocalTypography();
                Sender.text(name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(key)).getBodyMedium(), composer, 0, 0, 131070);
                String description = target.desc;
                int length = description.length();
                // An empty description shows no text but still opens and closes a group.
                if (length > 0) {
                    composer.startReplaceGroup(-901854081);
                    Sender.text(description, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(key)).getBodySmall(), composer, 0, 0, 131070);
                } else {
                    composer.startReplaceGroup(2099333081);
                }
                composer.endReplaceGroup();
                String subtitle = target.cachedDescription;
                if (subtitle == null) {
                    composer.startReplaceGroup(2107377797);
                } else {
                    composer.startReplaceGroup(2107377798);
                    Sender.text(subtitle, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(key)).getLabelSmall(), composer, 0, 0, 131070);
                }
                composer.endReplaceGroup();
                // Closes the node opened by startReusableNode above, after the two optional groups
                // are closed.
                composer.endNode();
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (kind == 17) {
            ((GeneralizeTrackActivity) target).ModeBar(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) p1);
            return Unit.INSTANCE;
        }
        // case 3: the column with the service state, the request button and the answer texts
        BRouterTestActivity target = (BRouterTestActivity) this.target;
        return ((Function2) BRouterTestScreenKt.brouterTestContent(target)).invoke(p1, p2);
    }
}
