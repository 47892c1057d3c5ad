/*
 * Shows a Compose screen for choosing an altitude reference system, backed by a
 * LocationSettingsViewModel that is created lazily through viewModel$delegate. onCreate hands the
 * root content lambda to ActivityComposeHost. AltitudeScreen draws a scaffold with a tinted top
 * app bar. ProfileSection draws one FilterChip per AltitudeReferenceItem, marked as selected when
 * the view model's selectedSystem equals that item. Both composables follow the restart-group
 * protocol: they skip when their inputs are unchanged, and afterwards they register a lambda that
 * can recompose them with the same arguments.
 */
package com.miberen.mapapp.jpc;

import android.os.Bundle;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.northamerica.free.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityComposeHost;
import unnamed.AltitudeReferenceItem;
import unnamed.AltitudeSettingsLambda;
import unnamed.BaseComposeActivity;
import unnamed.BundleBuilder;
import unnamed.Colors;
import unnamed.ComposableContent;
import unnamed.LocationSettingsViewModel;
import unnamed.ProfileCallback;
import unnamed.ProfileLambda;
import unnamed.ScaffoldLayout;
import unnamed.Strokes;
import unnamed.TitleLambda;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

public final class AltitudeSettingsActivity extends BaseComposeActivity {

    /**
     * Built from the view model class and three ViewModelSupplier variants (0, 1 and 2).
     * getValue() on it yields the shared LocationSettingsViewModel.
     */
    public final BundleBuilder viewModel$delegate;
    /**
     * A fixed ARGB colour, passed as the first colour to Colors.appBarColors in AltitudeScreen.
     */
    public final long tintColor;

    public AltitudeSettingsActivity() {
        ViewModelSupplier factoryProducer = new ViewModelSupplier(this, (byte) 0);
        viewModel$delegate = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(LocationSettingsViewModel.class),
                new ViewModelSupplier(this, (byte) 1), factoryProducer, new ViewModelSupplier(this, (byte) 2));
        tintColor = ColorKt.Color(4279374354L);
    }

    public final LocationSettingsViewModel getViewModel() {
        return (LocationSettingsViewModel) viewModel$delegate.getValue();
    }

    public final void ProfileSection(final AltitudeReferenceItem mode, Composer composer, final int changed) {
        composer.startRestartGroup(951232569);
        // Compose change bits: 4 or 2 mark whether mode changed, 32 or 16 whether this activity
        // instance changed. The caller's bits in changed are kept.
        int dirty = (composer.changed(mode) ? 4 : 2) | changed | (composer.changedInstance(this) ? 32 : 16);

        // 19 masks the mode-same bit (2), the activity-same bit (16) and bit 1. A result of 18
        // means neither input changed, so shouldExecute may skip the body.
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            boolean isSelectedState = Intrinsics.areEqual(
                    ((LocationSettingsViewModel) viewModel$delegate.getValue()).selectedSystem.getValue(), mode);
            long selectedColor;
            if (isSelectedState) {
                // The two branches use separate replace groups, so switching between the Primary
                // and Outline border colours changes the group structure cleanly.
                composer.startReplaceGroup(-693516446);
                selectedColor = ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Primary);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-693514718);
                selectedColor = ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Outline);
                composer.endReplaceGroup();
            }
            BorderStroke switchBorder = Strokes.solidStroke(1.0F, selectedColor);
            // (dirty & 14) == 4 is true only when the mode argument changed. For example, with the
            // same mode and activity the stored ProfileCallback is reused, and the chip's onClick
            // keeps its identity.
            boolean changedState = composer.changedInstance(this) | (dirty & 14) == 4;
            Object rememberValue = composer.rememberedValue();
            // The Empty sentinel marks the first composition, when nothing has been remembered
            // yet.
            if (changedState || rememberValue == Composer.Companion.getEmpty()) {
                rememberValue = new ProfileCallback(this, mode, (byte) 0);
                composer.updateRememberedValue(rememberValue);
            }
            // The nulls and false stand for the chip's defaults (modifier, enabled, trailing icon,
            // shape, colors, elevation, interaction source: the default mask 3032).
            ChipKt.FilterChip(
                    isSelectedState,
                    (Function0) rememberValue,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1268256678, true, new ProfileLambda((byte) 1, mode, isSelectedState), composer, 54),
                    null, false,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(2030989187, true, new ProfileLambda(isSelectedState, this), composer, 54),
                    null, null, null, null, switchBorder, null, composer,
                    0x30180, 0, 3032);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // Recomposition re-enters ProfileSection with the original mode and changed bits.
            updateScope.updateScope(new AltitudeSettingsLambda(this, mode, changed));
        }
    }

    public final void AltitudeScreen(final int changed, Composer composer) {
        composer.startRestartGroup(-949653212);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;

        // Only the activity-instance bit feeds the skip decision: 2 means unchanged, so the body
        // can be skipped when the composer allows.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            String title = StringResources_androidKt.stringResource(R.string.altitudes, composer, 0);
            TopAppBarColors appBarColors = TopAppBarDefaults.INSTANCE.topAppBarColors(composer, 6);
            Function2 titleContent = (Function2) ComposableLambdaKt.rememberComposableLambda(-1564541216, true, new TitleLambda(title, (byte) 0), composer, 54);
            Function2 actionsContent = (Function2) ComposableLambdaKt.rememberComposableLambda(-617503330, true, new AltitudeSettingsLambda(this, (byte) 5), composer, 54);
            // Three of the default top-bar colours are reused, and white fills two slots. Together
            // with tintColor they form the bar colours handed to ScaffoldLayout.
            long actionBgColor = Colors.scrolledContainer(appBarColors);
            long actionIconBgColor = Colors.navigationIcon(appBarColors);
            long neutralColor = Colors.white();
            long dropdownColor = Colors.actionIcon(appBarColors);
            long barTint = tintColor;
            ScaffoldLayout.render(titleContent, null, actionsContent, null, 0.0F, null,
                    Colors.appBarColors(barTint, actionBgColor, actionIconBgColor, neutralColor, dropdownColor, neutralColor), composer, 0x186, 186);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new AltitudeSettingsLambda(this, changed));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AltitudeSettingsLambda screenContent = new AltitudeSettingsLambda(this, (byte) 0);
        // The root content is composable lambda variant 0 of AltitudeSettingsLambda, wrapped in a
        // ComposableContent with its own group key.
        ActivityComposeHost.setContent(this, new ComposableContent(-1076784082, true, screenContent));
    }

    public static final int DEFAULT_VALUE = 0;
}
