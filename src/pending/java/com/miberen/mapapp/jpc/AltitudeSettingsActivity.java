package com.miberen.mapapp.jpc;

import android.os.Bundle;

import com.miberen.northamerica.free.R;

import unnamed.ActivityComposeHost;
import unnamed.AltitudeSettingsLambda;
import unnamed.AppBar;
import unnamed.AppBarColors;
import unnamed.BaseComposeActivity;
import unnamed.Callback;
import unnamed.Color3;
import unnamed.ColorScheme;
import unnamed.ColorUtils;
import unnamed.ComposableContent;
import unnamed.ComposableLambdas;
import unnamed.ComposeLambda2;
import unnamed.ComposeStates;
import unnamed.Composer;
import unnamed.ComposerEmpty;
import unnamed.Intrinsics;
import unnamed.LocalColors;
import unnamed.LocationSettingsViewModel;
import unnamed.ProfileCallback;
import unnamed.ProfileLambda;
import unnamed.ProfileMode;
import unnamed.ScopeUpdate;
import unnamed.ScreenConfig;
import unnamed.SharedUtils;
import unnamed.StrokeStyle;
import unnamed.SwitchWidget;
import unnamed.TitleLambda;
import unnamed.ValueHolder;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelLambda;

/**
 * Compose screen for altitude settings, backed by a shared LocationSettingsViewModel.
 */
public final class AltitudeSettingsActivity extends BaseComposeActivity {

    public final ValueHolder viewModel$delegate;
    public final long tintColor;

    public AltitudeSettingsActivity() {
        ViewModelLambda factoryProducer = new ViewModelLambda(this, (byte) 0);
        viewModel$delegate = new ValueHolder(ViewModelClassRef.factory.getKotlinClass(LocationSettingsViewModel.class),
                new ViewModelLambda(this, (byte) 1), factoryProducer, new ViewModelLambda(this, (byte) 2));
        // The value is a packed ARGB long used as the app bar tint.
        tintColor = ColorUtils.fromArgb(4279374354L);
    }

    /**
     * Draws one selectable profile switch. Its border uses the highlight color when this mode is
     * the selected system and the border color otherwise.
     */
    public final void ProfileSection(final ProfileMode mode, Composer composer, final int i) {
        composer.startRestartGroup(951232569);
        // Compose change bits: 4 or 2 mark whether mode changed, 32 or 16 whether this activity
        // instance changed. The caller's bits in i are kept.
        int dirty = (composer.changed(mode) ? 4 : 2) | i | (composer.changedInstance(this) ? 32 : 16);

        // The body is skipped only when no parameter changed and the composer allows skipping; the
        // mask value 18 means "both unchanged".
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            boolean isSelectedState = Intrinsics.areEqual(
                    ((LocationSettingsViewModel) viewModel$delegate.getValue()).selectedSystem.getValue(), mode);
            long selectedColor;
            if (isSelectedState) {
                // Distinct replace-group keys keep the two color branches apart in the slot table,
                // so switching selection does not mix their state.
                composer.startReplaceGroup(-693516446);
                selectedColor = ((ColorScheme) composer.consume(LocalColors.scheme)).highlightColor;
                composer.end(false);
            } else {
                composer.startReplaceGroup(-693514718);
                selectedColor = ((ColorScheme) composer.consume(LocalColors.scheme)).borderColor;
                composer.end(false);
            }
            StrokeStyle switchBorder = new StrokeStyle(1.0F, new ScreenConfig(selectedColor));
            // The remembered callback is rebuilt when mode changes (bits 14 equal 4) or when the
            // activity instance changes. Otherwise the same instance is reused across
            // recompositions.
            boolean changedState = composer.changedInstance(this) | (dirty & 14) == 4;
            Object rememberValue = composer.rememberedValue();
            if (changedState || rememberValue == ComposerEmpty.EMPTY) {
                rememberValue = new ProfileCallback(this, mode, (byte) 0);
                composer.updateRememberedValue(rememberValue);
            }
            SwitchWidget.render(
                    isSelectedState,
                    (Callback) rememberValue,
                    ComposableLambdas.composableLambda(1268256678, new ProfileLambda((byte) 1, mode, isSelectedState), composer),
                    null, false,
                    ComposableLambdas.composableLambda(2030989187, new ProfileLambda(isSelectedState, this), composer),
                    null, null, null, switchBorder, composer,
                    0x30180);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // Recomposition of this scope calls back with the same mode and flags.
            updateScope.block = new ComposeLambda2(this, mode, i, (byte) 0);
        }
    }

    /**
     * Draws the app bar with the altitudes title, replacing the cached bar background with
     * tintColor.
     */
    public final void AltitudeScreen(final int i, Composer composer) {
        composer.startRestartGroup(-949653212);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | i;

        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            String title = ComposeStates.stringResource(R.string.altitudes, composer);
            AppBarColors appBarColors = SharedUtils.getCachedValues(composer);
            ComposableContent titleContent = ComposableLambdas.composableLambda(-1564541216, new TitleLambda(title, (byte) 0), composer);
            ComposableContent actionsContent = ComposableLambdas.composableLambda(-617503330, new AltitudeSettingsLambda(this, (byte) 5), composer);
            long actionBgColor = appBarColors.actionColor;
            long actionIconBgColor = appBarColors.navigationIcons;
            long neutralColor = Color3.neutral;
            long dropdownColor = appBarColors.dropdownColor;
            long barTint = tintColor;
            AppBar.render(titleContent, null, actionsContent, null, 0.0F, null,
                    new AppBarColors(barTint, actionBgColor, actionIconBgColor, neutralColor, dropdownColor, neutralColor), composer, 0x186, 186);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.block = new AltitudeSettingsLambda(this, i);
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
