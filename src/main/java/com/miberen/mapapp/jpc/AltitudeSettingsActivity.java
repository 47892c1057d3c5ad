package com.miberen.mapapp.jpc;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.northamerica.free.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.ActivityComposeHost;
import unnamed.AltitudeReferenceItem;
import unnamed.AltitudeSettingsLambda;
import unnamed.AltitudeSettingsScreenKt;
import unnamed.BaseComposeActivity;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.LocationSettingsViewModel;
import unnamed.ProfileCallback;
import unnamed.ScaffoldLayout;
import unnamed.SwitchWidget;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

/**
 * Compose screen for altitude settings, backed by a shared LocationSettingsViewModel.
 */
public final class AltitudeSettingsActivity extends BaseComposeActivity {

    public final BundleBuilder viewModel$delegate;

    public AltitudeSettingsActivity() {
        ViewModelSupplier factoryProducer = new ViewModelSupplier(this, (byte) 0);
        viewModel$delegate = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(LocationSettingsViewModel.class),
                new ViewModelSupplier(this, (byte) 1), factoryProducer, new ViewModelSupplier(this, (byte) 2));
    }

    public final LocationSettingsViewModel getViewModel() {
        return (LocationSettingsViewModel) viewModel$delegate.getValue();
    }

    /**
     * Draws one selectable profile switch. Its border uses the highlight color when this mode is
     * the selected system and the border color otherwise.
     */
    public final void ProfileSection(final AltitudeReferenceItem mode, Composer composer, final int i) {
        composer.startRestartGroup(951232569);
        // Compose change bits: 4 or 2 mark whether mode changed, 32 or 16 whether this activity
        // instance changed. The caller's bits in i are kept.
        int dirty = (composer.changed(mode) ? 4 : 2) | i | (composer.changedInstance(this) ? 32 : 16);

        // The body is skipped only when no parameter changed and the composer allows skipping; the
        // mask value 18 means "both unchanged".
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            boolean isSelectedState = getViewModel().selectedSystem.getValue() == mode;
            long selectedColor;
            if (isSelectedState) {
                // Distinct replace-group keys keep the two color branches apart in the slot table,
                // so switching selection does not mix their state.
                composer.startReplaceGroup(-693516446);
                selectedColor = AltitudeSettingsScreenKt.highlightColor(composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-693514718);
                selectedColor = AltitudeSettingsScreenKt.borderColor(composer, 0);
                composer.endReplaceGroup();
            }
            // The remembered callback is rebuilt when mode changes (bits 14 equal 4) or when the
            // activity instance changes. Otherwise the same instance is reused across
            // recompositions.
            boolean changedState = composer.changedInstance(this) | (dirty & 14) == 4;
            Object rememberValue = composer.rememberedValue();
            if (changedState || rememberValue == Composer.Companion.getEmpty()) {
                rememberValue = new ProfileCallback(this, mode, (byte) 0);
                composer.updateRememberedValue(rememberValue);
            }
            SwitchWidget.render(
                    isSelectedState,
                    (Function0) rememberValue,
                    AltitudeSettingsScreenKt.textContent(mode.name),
                    AltitudeSettingsScreenKt.selectedIcon(isSelectedState),
                    selectedColor, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // Recomposition of this scope calls back with the same mode and flags.
            updateScope.updateScope(new AltitudeSettingsLambda(this, mode, i));
        }
    }

    /**
     * Draws the app bar with the altitudes title and the back button.
     */
    public final void AltitudeScreen(final int i, Composer composer) {
        composer.startRestartGroup(-949653212);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | i;

        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            String title = StringResources_androidKt.stringResource(R.string.altitudes, composer, 0);
            Function2 titleContent = AltitudeSettingsScreenKt.textContent(title);
            Function2 actionsContent = (Function2) ComposableLambdaKt.rememberComposableLambda(-617503330, true, new AltitudeSettingsLambda(this, (byte) 5), composer, 54);
            ScaffoldLayout.render(titleContent, null, actionsContent, null, 0.0F, null, null, composer, 0, 242);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new AltitudeSettingsLambda(this, i));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AltitudeSettingsLambda screenContent = new AltitudeSettingsLambda(this, (byte) 0);
        ActivityComposeHost.setContent(this, new ComposableContent(-1076784082, true, screenContent));
    }

    public static final int DEFAULT_VALUE = 0;
}
