package unnamed;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The WMTS wizard's screen (kind 0: theme, top bar and pager in the scaffold's slots) and the
 * restart of its scopes with the same flags (missing name; kinds as the first commit's calls give
 * them): 1 the adaptive layout, 2 the summary, 3 the URL form, 4 the name section,
 * 5 portrait, 6 landscape, 8 the map preview view, 12 the pager.
 */
public final class WizardLambda implements Function2 {
    public final JPCAddWMTSLayerWizardActivity activity;
    public final int changed;
    public final byte kind;

    public WizardLambda(JPCAddWMTSLayerWizardActivity activity, int changed, byte kind) {
        this.activity = activity;
        this.changed = changed;
        this.kind = kind;
    }

    public WizardLambda(JPCAddWMTSLayerWizardActivity activity, byte kind) {
        this(activity, 0, kind);
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        Composer c = (Composer) composer;
        if (kind == 0) {
            // The theme, the scaffold with its top bar (the title, then WizardStepContent kind 2's
            // actions) and WizardStepContent kind 0 as its body.
            ThemeComposables.activityTheme(activity, DarkThemeKt.isSystemInDarkTheme(c, 0), (Function2) ComposableLambdaKt.rememberComposableLambda(-1259935363, true,
                    (Function2<Composer, Integer, Unit>) (contentComposer, contentFlags) -> {
                        ScaffoldComposables.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1259935364, true,
                                (Function2<Composer, Integer, Unit>) (topBarComposer, topBarFlags) -> {
                                    ScaffoldLayout.render(new TitleLambda("Add WMTS Layer", (byte) 0), null, null,
                                            (Function3) ComposableLambdaKt.rememberComposableLambda(-1259935361, true, new WizardStepContent(activity, (byte) 2), topBarComposer, 54),
                                            0.0F, null, null, topBarComposer, 0, 246);
                                    return Unit.INSTANCE;
                                }, contentComposer, 54), null, null, null, 0, 0L, 0L, null,
                                (Function3) ComposableLambdaKt.rememberComposableLambda(-1259935362, true, new WizardStepContent(activity, (byte) 0), contentComposer, 54),
                                contentComposer, 805306416, 509);
                        return Unit.INSTANCE;
                    }, c, 54), c, 0);
            return Unit.INSTANCE;
        }
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        switch (kind) {
            case 1: activity.showAdaptiveLayout(flags, c); break;
            case 2: activity.showSummaryCard(flags, c); break;
            case 3: activity.showFormFields(flags, c); break;
            case 4: activity.showUrlSection(flags, c); break;
            case 5: activity.showPortraitLayout(flags, c); break;
            case 6: activity.showLandscapeLayout(flags, c); break;
            case 8: activity.showSubmitButton(flags, c); break;
            default: activity.showMapPreview(flags, c); break;
        }
        return Unit.INSTANCE;
    }
}
