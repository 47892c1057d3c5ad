/*
 * Renders, according to flag, one of several Compose bodies for the shape-import activity: two
 * text buttons whose labels come from ImportShapeTexts, an icon button, the back-arrow icon inside
 * it, and calls into the activity's own dialog and top-bar drawing. Case 3 creates a second
 * instance with flag 5 as the icon button's content, so both instances share the same activity.
 * Each button's click handler is a ShapeActionLambda kept in the composer's remembered slot. It is
 * rebuilt only when the activity instance changes or no value has been stored yet.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * One class serves several composable bodies; flag selects which one invoke() renders.
 */
public final class ImportShapeContent implements Function2 {
    public final JPCImportShapeActivity activity;
    public final byte flag;

    /**
     * Flag values 0 to 5 each select their own case in invoke; any other value takes the default
     * case, which draws the top bar.
     */
    public ImportShapeContent(JPCImportShapeActivity activity, byte flag) {
        this.flag = flag;
        this.activity = activity;
    }

    public ImportShapeContent(JPCImportShapeActivity activity, int ignored, byte flag) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (flag) {
            case 0:
                // The body runs unless the two low bits of changed equal 2, the Compose signal
                // that nothing this call reads has changed, and even then shouldExecute may still
                // demand a run; when it returns false, skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    boolean activityChanged = composer.changedInstance(activity);
                    Object onImport = composer.rememberedValue();
                    // The remembered handler is reused across recompositions; a new one is created
                    // and stored when the activity differs from last time or the slot is still
                    // empty on first composition.
                    if (activityChanged || onImport == Composer.Companion.getEmpty()) {
                        onImport = new ShapeActionLambda(activity, (byte) 2);
                        composer.updateRememberedValue(onImport);
                    }

                    // 805306368 and 510 are passed through as the changed and default masks for
                    // the button.
                    ButtonKt.TextButton((Function0) onImport, null, false, null, null, null, null, null, null, (Function3) ImportShapeTexts.getImportContent(),
                            composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            case 1:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    boolean activityChanged = composer.changedInstance(activity);
                    Object onReset = composer.rememberedValue();
                    if (activityChanged || onReset == Composer.Companion.getEmpty()) {
                        onReset = new ShapeActionLambda(activity, (byte) 6);
                        composer.updateRememberedValue(onReset);
                    }

                    ButtonKt.TextButton((Function0) onReset, null, false, null, null, null, null, null, null, (Function3) ImportShapeTexts.getResetContent(),
                            composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            case 2:
                // No skip check here: the activity draws the dialog with changed flags built from
                // 1, which Compose reads as a forced recomposition.
                activity.drawDialog(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            case 3:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    boolean activityChanged = composer.changedInstance(activity);
                    Object onDismiss = composer.rememberedValue();
                    if (activityChanged || onDismiss == Composer.Companion.getEmpty()) {
                        onDismiss = new ShapeActionLambda(activity, (byte) 3);
                        composer.updateRememberedValue(onDismiss);
                    }

                    // The icon content is a nested instance with flag 5, wrapped by
                    // rememberComposableLambda under a fixed key so the same lambda object
                    // survives recompositions.
                    IconButtonKt.IconButton((Function0) onDismiss,
                            null, false, null,
                            null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-1247182458, true,
                                    new ImportShapeContent(activity, (byte) 5),
                                    composer, 54),
                            composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                activity.drawTopBar(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            case 5:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The back arrow's content description comes from the activity's string
                    // resources.
                    String contentDesc = activity.getString(R.string.back);

                    IconComposables.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE),
                            contentDesc,
                            null, 0L,
                            composer,
                            0, 12);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Unlike case 4, the default case honours the skip check and passes 0 instead
                    // of forced flags.
                    activity.drawTopBar(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
        }
    }
}
