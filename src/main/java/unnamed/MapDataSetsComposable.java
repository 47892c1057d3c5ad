/*
 * Compose function object whose kind byte selects which piece of MapDataSetsListActivity's UI it
 * draws, with kinds nesting one another: kind 0 wraps kind 3 in the activity theme, kind 3 builds
 * a scaffold with a kind 4 bar and a list body, and kind 4 adds title content and a kind 5 back
 * icon. The other kinds show the error text, a text button, or rerun the activity's Content. Each
 * call reads the composer and changed mask that Compose passes in. Nested instances come from
 * rememberComposableLambda, whose integer keys let the composer reuse the same instance across
 * recompositions.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MapDataSetsComposable implements Function2 {
    public final byte kind;
    public final MapDataSetsListActivity activity;

    /**
     * The int argument is not read; this constructor always builds kind 2, the path that reruns
     * the activity's Content.
     */
    public MapDataSetsComposable(MapDataSetsListActivity activity, int i) {
        this.kind = (byte) 2;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        byte kind = this.kind;
        Object EMPTY = Composer.Companion.getEmpty();
        Unit unit2 = Unit.INSTANCE;
        MapDataSetsListActivity mapDataSetsListActivity = this.activity;
        switch (kind) {
            case 0:
                int i = MapDataSetsListActivity.ZERO_VALUE;
                // The low two bits of the changed mask equal 2 when the caller reports no changed
                // input, letting shouldExecute allow a skip; the else branch then calls
                // skipToGroupEnd so the composer's group structure stays consistent. Kinds 1, 3,
                // 4, 5 and the default use the same check.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The kind 3 lambda is remembered under its key, so recomposing the theme
                    // reuses one instance rather than allocating a new one.
                    ThemeComposables.activityTheme(mapDataSetsListActivity, false, (Function2) ComposableLambdaKt.rememberComposableLambda(748979743, true, new MapDataSetsComposable(mapDataSetsListActivity, (byte) 3), composer, 54), composer, 384);
                    unit = unit2;
                } else {
                    composer.skipToGroupEnd();
                    unit = unit2;
                }
                return unit;
            case 1:
                int i2 = MapDataSetsListActivity.ZERO_VALUE;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // A null errorMessage is drawn as empty text instead of passing null on to the
                    // text call.
                    String title = (String) mapDataSetsListActivity.getViewModel().errorMessage.getValue();
                    if (title == null) {
                        title = "";
                    }
                    Sender.text(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    unit = unit2;
                } else {
                    composer.skipToGroupEnd();
                    unit = unit2;
                }
                return unit;
            case 2:
                int i3 = MapDataSetsListActivity.ZERO_VALUE;
                // Runs Content unconditionally with flags from updateChangedFlags(1), ignoring the
                // incoming mask, so this restart path always redraws.
                mapDataSetsListActivity.Content(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit2;
            case 3:
                int i4 = MapDataSetsListActivity.ZERO_VALUE;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The second argument receives the kind 4 bar lambda and the content slot a
                    // MapDataSetsListComposable of kind 0; the nulls and zeros leave the remaining
                    // slots at their defaults.
                    ScaffoldComposables.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-586648101, true, new MapDataSetsComposable(mapDataSetsListActivity, (byte) 4), composer, 54), null, null, null, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1312745104, true, new MapDataSetsListComposable(mapDataSetsListActivity, (byte) 0), composer, 54), composer, 805306416, 509);
                    return unit2;
                }
                composer.skipToGroupEnd();
                return unit2;
            case 4:
                int i5 = MapDataSetsListActivity.ZERO_VALUE;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Title content comes from Lists2 and the remembered kind 5 lambda fills the
                    // next slot, giving the bar its back icon.
                    ScaffoldLayout.render(Lists2.getTitleContent(), null, (Function2) ComposableLambdaKt.rememberComposableLambda(744357537, true, new MapDataSetsComposable(mapDataSetsListActivity, (byte) 5), composer, 54), null, 0.0f, null, null, composer, 3462, 242);
                    unit = unit2;
                } else {
                    composer.skipToGroupEnd();
                    unit = unit2;
                }
                return unit;
            case 5:
                int i6 = MapDataSetsListActivity.ZERO_VALUE;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ImageVector icon = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
                    String label = StringResources_androidKt.stringResource(R.string.back, composer, 0);
                    Modifier modifier = PaddingModifiers.padding(Modifier.Companion, 8.0f, 0.0f, 0.0f, 0.0f, 14);
                    // The click handler lives in the composer's slot and is rebuilt only when the
                    // activity instance differs or the slot still holds the empty marker, so
                    // recomposition does not allocate a new MapDataSetsAction each time.
                    boolean changed = composer.changedInstance(mapDataSetsListActivity);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == EMPTY) {
                        remembered = new MapDataSetsAction(mapDataSetsListActivity, (byte) 0);
                        composer.updateRememberedValue(remembered);
                    }
                    // The icon's label comes from R.string.back, and the padded modifier becomes
                    // clickable through the remembered action of kind 0.
                    IconComposables.icon(icon, label, Clickables.clickable(modifier, false, null, (Function0) remembered, 15), 0L, composer, 0, 8);
                    unit = unit2;
                } else {
                    composer.skipToGroupEnd();
                    unit = unit2;
                }
                return unit;
            default:
                int i8 = MapDataSetsListActivity.ZERO_VALUE;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Same caching rule as kind 5, here for the action of kind 2.
                    boolean changed2 = composer.changedInstance(mapDataSetsListActivity);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == EMPTY) {
                        remembered2 = new MapDataSetsAction(mapDataSetsListActivity, (byte) 2);
                        composer.updateRememberedValue(remembered2);
                    }
                    // Any kind above 5 ends up here: a text button that runs action kind 2 and
                    // shows Lists2's button content.
                    ButtonKt.TextButton((Function0) remembered2, null, false, null, null, null, null, null, null, Lists2.getButtonIconContent(), composer, 805306368, 510);
                    return unit2;
                }
                composer.skipToGroupEnd();
                return unit2;
        }
    }

    /**
     * Used by the nested lambdas to pick a kind directly, unlike the int constructor, which always
     * yields kind 2.
     */
    public MapDataSetsComposable(MapDataSetsListActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
