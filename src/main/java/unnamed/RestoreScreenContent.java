package unnamed;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.mapapp.backup.JPCRestoreActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Functional object wrapping a composable lambda expression for the JPCRestoreActivity.
 */
public final class RestoreScreenContent implements Function2 {
    public final byte caseId;

    public final JPCRestoreActivity activity;

    public RestoreScreenContent(JPCRestoreActivity activity, int ignored) {
        // this variant always selects the default content
        this.caseId = 7;
        this.activity = activity;
    }

    /** The remembered action of the given kind, rebuilt only when the activity changes. */
    private static Object rememberAction(Composer comp, JPCRestoreActivity act, int kind) {
        boolean backChanged = comp.changedInstance(act);
        Object lambda = comp.rememberedValue();
        if (backChanged || lambda == Composer.Companion.getEmpty()) {
            lambda = new RestoreActivityAction(act, (byte) kind);
            comp.updateRememberedValue(lambda);
        }
        return lambda;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        byte id = caseId;
        Unit unit = Unit.INSTANCE;

        JPCRestoreActivity act = activity;

        switch (id) {
            case 1: {
                // back navigation icon
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute((changedParam & 3) != 2, changedParam & 1)) {
                    ImageVector icon = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
                    String contentDesc = StringResources_androidKt.stringResource(R.string.back, comp, 0);

                    Modifier padded = PaddingModifiers.padding(Modifier.Companion, 8f, 0.0f, 0.0f, 0.0f, 14);

                    Object lambda = rememberAction(comp, act, 4);

                    Modifier clickable = Clickables.clickable(padded, false, null, (Function0) lambda, 15);

                    IconComposables.icon(icon, contentDesc, clickable, 0L, comp, 0, 8);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 0: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute((changedParam & 3) != 2, changedParam & 1)) {
                    Object backHolder = rememberAction(comp, act, 5);
                    BackHandlerKt.BackHandler(false, (Function0) backHolder, comp, 0, 1);
                    ThemeComposables.activityTheme(act, false,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-424440086, true, new RestoreScreenContent(act, (byte) 2),
                                    comp, 54),
                            comp, 384);

                    if ((Boolean) act.getViewModel().dialogShown.getValue()) {
                        comp.startReplaceGroup(1562651005);
                        act.BottomSheet(0, comp);
                    } else {
                        comp.startReplaceGroup(1555754373);
                    }
                    comp.endReplaceGroup();

                    if ((Boolean) act.getViewModel().dialogVisible.getValue()) {
                        comp.startReplaceGroup(1562737805);
                        RestoreScreen.RestoreDoneDialog(act, comp, 0);
                    } else {
                        comp.startReplaceGroup(1555754373);
                    }
                    comp.endReplaceGroup();
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 2: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute((changedParam & 3) != 2, changedParam & 1)) {
                    Function3<Object, Composer, Integer, Unit> body = (padding, c, f) -> {
                        act.LayoutContent((androidx.compose.foundation.layout.PaddingValues) padding, c, 0);
                        return Unit.INSTANCE;
                    };
                    ScaffoldComposables.scaffold(null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-524443986, true, new RestoreScreenContent(act, (byte) 3),
                                    comp, 54),
                            (Function2) ComposableLambdaKt.rememberComposableLambda(693835631, true, new RestoreScreenContent(act, (byte) 4),
                                    comp, 54),
                            null, null, 0, 0L, 0L, null,
                            (Function3) ComposableLambdaKt.rememberComposableLambda(-185146439, true, body, comp, 54), comp,
                            805306800, 505);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 3: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute((changedParam & 3) != 2, changedParam & 1)) {
                    ScaffoldLayout.render((Function2) RestoreScreen.getRestoreTitle(), null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-837000536, true, new RestoreScreenContent(act, (byte) 1),
                                    comp, 54), null, 0.0f, null, null, comp, 390, 250);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 5: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute((changedParam & 3) != 2, changedParam & 1)) {
                    Object backHolder = rememberAction(comp, act, 1);
                    RestoreScreen.restoreActionButton((Function0) backHolder, true,
                            (Function3) RestoreScreen.getRestoreConfirmText(), comp, 0);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 6: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute((changedParam & 3) != 2, changedParam & 1)) {
                    Object backHolder = rememberAction(comp, act, 3);
                    RestoreScreen.restoreActionButton((Function0) backHolder, true,
                            (Function3) RestoreScreen.getRestoreCancelText(), comp, 0);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 4: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute((changedParam & 3) != 2, changedParam & 1)) {
                    if (act.getViewModel().selection.getValue() != null) {
                        comp.startReplaceGroup(-1620239303);
                        Object backHolder = rememberAction(comp, act, 2);
                        Function2<Composer, Integer, Unit> button = (c, f) -> {
                            RestoreScreen.restoreActionButton((Function0) backHolder,
                                    (Boolean) act.getViewModel().restoreEnabled.getValue(),
                                    (Function3) RestoreScreen.getRestoreButtonText(), c, 0);
                            return Unit.INSTANCE;
                        };
                        RestoreScreen.restoreBottomRow((Function2) ComposableLambdaKt.rememberComposableLambda(-1620239304, true, button, comp, 54), comp, 0);
                    } else {
                        comp.startReplaceGroup(-1625438189);
                    }
                    comp.endReplaceGroup();
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            default: {
                Composer comp = (Composer) composer;
                act.BottomSheet(RecomposeScopeImplKt.updateChangedFlags(1), comp);
                return unit;
            }
        }
    }

    public RestoreScreenContent(JPCRestoreActivity activity, byte caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }
}
