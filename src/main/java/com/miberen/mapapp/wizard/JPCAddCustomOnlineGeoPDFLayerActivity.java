package com.miberen.mapapp.wizard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import java.text.NumberFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.DispatchHandler;
import unnamed.GeoPdfDownloadViewModel;
import unnamed.OnlineGeoPdfScreen;
import unnamed.OnlinePdfLayerLambda;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSource2;

public final class JPCAddCustomOnlineGeoPDFLayerActivity extends ComponentActivity {
    public final BundleBuilder viewModel = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(GeoPdfDownloadViewModel.class), new ViewModelSource2(this, (byte) 1), new ViewModelSource2(this, (byte) 0), new ViewModelSource2(this, (byte) 2)
    );
    public ScreenTileMapView2 mapView;
    public final NumberFormat percentFormat = NumberFormat.getPercentInstance();
    public final ActivityResultLauncher filePickerLauncher;

    public JPCAddCustomOnlineGeoPDFLayerActivity() {
        this.filePickerLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), (ActivityResultCallback) new DispatchHandler(this, (byte) 17));
    }

    public final void ShowMessage(String str, Composer composer, int i) {
        composer.startRestartGroup(-443584524);
        // Bit 0b10 of the change mask means "unchanged" and 0b100 means "changed" for str; an
        // "unchanged" result lets the composer skip this group when it is not otherwise forced.
        int i2 = i | (composer.changed(str) ? 4 : 2);
        // The body runs only when the low bits say a parameter changed, or when bit 0 forces
        // recomposition; otherwise the previous output is kept as is.
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            // The message is drawn in the theme's message colour (the error colour here), in a
            // full-width column padded by 16 dp. Passing i2 & 14 forwards only the change bits
            // for str.
            OnlineGeoPdfScreen.geoPdfColumn(false, true, true, false, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-443584525, true, (Function3<ColumnScope, Composer, Integer, Unit>) (col, c, f) -> {
                OnlineGeoPdfScreen.geoPdfText(str, 1, c, i2 & 14);
                return Unit.INSTANCE;
            }, composer, 54), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope means this group can be recomposed alone. The block captures str and
        // the original flags i, not i2, so a restart recomputes the change bits itself.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                ShowMessage(str, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public final void ContentScaffold(int i, Composer composer) {
        composer.startRestartGroup(760758983);
        // Only the activity instance is tracked as a parameter, so this group is skipped unless
        // the activity changes or a restart forces it.
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            // The scaffold is bound to the view model's hostState, and the content lambda is
            // wrapped with a fixed key so its identity stays stable across recompositions.
            // (ContentLambda 2, written nowhere: the layout for the orientation, then the button
            // with the status and the message.)
            OnlineGeoPdfScreen.hostScaffold(getViewModel().hostState, (Function2) ComposableLambdaKt.rememberComposableLambda(-648132088, true, (Function2<Composer, Integer, Unit>) (c, f) -> {
                OnlineGeoPdfScreen.geoPdfColumn(true, false, false, false, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-648132089, true, (Function3<ColumnScope, Composer, Integer, Unit>) (col, c2, f2) -> {
                    LayoutByOrientation(0, c2);
                    ErrorAndStatus(0, c2);
                    return Unit.INSTANCE;
                }, c, 54), c, 0);
                return Unit.INSTANCE;
            }, composer, 54), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OnlinePdfLayerLambda(this, i, (byte) 0));
        }
    }

    public final void PreviewColumn(Modifier modifier3, Composer composer, int i) {
        composer.startRestartGroup(1950458902);
        // Two parameters are packed here: bits 1-3 for modifier3 and bits 4-6 for this. Mask 19
        // checks bit 0 plus both "unchanged" bits, and 18 means both are unchanged.
        int i2 = (composer.changed(modifier3) ? 4 : 2) | i | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            // The click handler is recreated only when the activity instance changes, or on the
            // first composition when nothing has been remembered yet. Otherwise the same lambda is
            // reused, so the clickable modifier stays equal between passes.
            boolean invalid = composer.changedInstance(this);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                // (ChangeLambda 1, written nowhere: a tap on the preview opens the file picker, the
                // one thing of the screen that launches it.)
                remembered = (Function0<Unit>) () -> {
                    filePickerLauncher.launch(new String[]{"application/pdf"});
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(remembered);
            }
            // The theme's background, clickable, with a box filling the column that holds the
            // action button. Shifting right by 3 moves the "this" change bits into the lowest
            // parameter slot that ActionButton expects.
            OnlineGeoPdfScreen.geoPdfPreview(modifier3, (Function0) remembered, (Function2) ComposableLambdaKt.rememberComposableLambda(1950458903, true, (Function2<Composer, Integer, Unit>) (c, f) -> {
                ActionButton((i2 >> 3) & 14, c);
                return Unit.INSTANCE;
            }, composer, 54), composer, i2 & 14);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                PreviewColumn(modifier3, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public final void UrlField(Modifier modifier3, Composer composer, int i) {
        composer.startRestartGroup(1613693507);
        // When the caller already set bits 1-3 (i & 6 != 0), its knowledge about modifier3 is
        // trusted and no comparison is made. PortraitLayout passes 6 for this reason.
        int i2 = ((i & 6) == 0 ? i | (composer.changed(modifier3) ? 4 : 2) : i) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            // The text shown is read from urlText on every pass, so the field follows the view
            // model rather than any state kept locally.
            String str = getViewModel().urlText.getValue();
            boolean invalid = composer.changedInstance(this);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                // (ChangeLambda 0, written nowhere: the typed text goes into urlText.)
                remembered = (Function1<String, Unit>) text -> {
                    getViewModel().urlText.setValue(text);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(remembered);
            }
            // The modifier's change bits are moved into the third parameter slot (mask 896).
            int i3 = (i2 << 6) & 896;
            OnlineGeoPdfScreen.geoPdfUrlField(str, (Function1) remembered, modifier3, composer, i3);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                UrlField(modifier3, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public final void ActionButton(int i, Composer composer) {
        composer.startRestartGroup(1250544497);
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            boolean invalid = composer.changedInstance(this);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                // (ChangeLambda 2, written nowhere: the view's factory, the screen's map view.)
                remembered = (Function1<Context, View>) context -> {
                    mapView = new ScreenTileMapView2(context);
                    return mapView;
                };
                composer.updateRememberedValue(remembered);
            }
            // The view fills the box; its update step (Formatter 1) does nothing.
            OnlineGeoPdfScreen.geoPdfMapView((Function1) remembered, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OnlinePdfLayerLambda(this, i, (byte) 6));
        }
    }

    public final void ErrorAndStatus(int i, Composer composer) {
        composer.startRestartGroup(583242794);
        int i2 = i | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            boolean invalid = composer.changedInstance(this);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                // (ClickLambda 0, written nowhere: the download of the typed URL.)
                remembered = (Function0<Unit>) () -> {
                    getViewModel().download(this);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(remembered);
            }
            Function0 callback = (Function0) remembered;
            // A centred full-width column.
            OnlineGeoPdfScreen.geoPdfColumn(false, true, false, false, null, (Function3) ComposableLambdaKt.rememberComposableLambda(583242795, true, (Function3<ColumnScope, Composer, Integer, Unit>) (col, c, f) -> {
                // The button is only enabled while no status is shown
                boolean enabled = getViewModel().statusText.getValue() == null;
                OnlineGeoPdfScreen.geoPdfButton(callback, enabled, c, 0);
                String str = getViewModel().statusText.getValue();
                // Both branches open a replace group, so the group structure stays the same whether
                // or not a status is shown. The empty branch shares one key with the empty branch
                // of the message below.
                if (str == null || str.isBlank()) {
                    c.startReplaceGroup(-664624402);
                } else {
                    c.startReplaceGroup(-657794389);
                    ShowStatusText(str, c, (i2 << 3) & 112);
                }
                c.endReplaceGroup();
                String str2 = getViewModel().messageText.getValue();
                if (str2 == null || str2.isBlank()) {
                    c.startReplaceGroup(-664624402);
                } else {
                    c.startReplaceGroup(-657650580);
                    ShowMessage(str2, c, (i2 << 3) & 112);
                }
                c.endReplaceGroup();
                return Unit.INSTANCE;
            }, composer, 54), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OnlinePdfLayerLambda(this, i, (byte) 2));
        }
    }

    public final void LayoutByOrientation(int i, Composer composer) {
        composer.startRestartGroup(-771414752);
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            // Side by side in landscape, stacked otherwise
            if (getResources().getBoolean(R.bool.landscape)) {
                composer.startReplaceGroup(1699768469);
                // i2 & 14 hands on only the change bits for this, since both layouts take the
                // activity as their single tracked parameter.
                LandscapeLayout(i2 & 14, composer);
            } else {
                composer.startReplaceGroup(1699769332);
                PortraitLayout(i2 & 14, composer);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OnlinePdfLayerLambda(this, i, (byte) 1));
        }
    }

    public final void LandscapeLayout(int i, Composer composer) {
        composer.startRestartGroup(353043575);
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            // The children are spaced 16 dp apart. Both children get weight 1, so in landscape
            // they share the row width equally.
            OnlineGeoPdfScreen.geoPdfRow((Function3) ComposableLambdaKt.rememberComposableLambda(353043576, true, (Function3<RowScope, Composer, Integer, Unit>) (row, c, f) -> {
                PreviewColumn(OnlineGeoPdfScreen.weight(row), c, (i2 << 3) & 112);
                UrlField(OnlineGeoPdfScreen.weight(row), c, (i2 << 3) & 112);
                return Unit.INSTANCE;
            }, composer, 54), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OnlinePdfLayerLambda(this, i, (byte) 3));
        }
    }

    public final void PortraitLayout(int i, Composer composer) {
        composer.startRestartGroup(-226753125);
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            OnlineGeoPdfScreen.geoPdfColumn(true, false, false, false, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-226753126, true, (Function3<ColumnScope, Composer, Integer, Unit>) (col, c, f) -> {
                // In portrait the preview takes its size from ScaleEnabledElement(1.0f, true) (a
                // square) instead of a row weight, and the URL field below it fills the full width.
                PreviewColumn(OnlineGeoPdfScreen.square(), c, (i2 << 3) & 112);
                // The added 6 tells UrlField that the modifier is known static, so it skips
                // comparing it; fillMaxWidth is created fresh on each pass, so a comparison would
                // not help.
                UrlField(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), c, ((i2 << 3) & 112) | 6);
                return Unit.INSTANCE;
            }, composer, 54), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OnlinePdfLayerLambda(this, i, (byte) 5));
        }
    }

    public final void ShowStatusText(String str, Composer composer, int i) {
        composer.startRestartGroup(1886717417);
        int i2 = i | (composer.changed(str) ? 4 : 2) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            // The rotation value is used directly as the progress fraction and as the percentage
            // label; for example, 0.42 is shown as "42%" by the percent formatter.
            float f = getViewModel().rotation.getFloatValue();
            boolean changedF = composer.changed(f);
            Object remembered = composer.rememberedValue();
            // The progress supplier is rebuilt only when the float changes, so the indicator is
            // not handed a new lambda on every pass while the value stays the same.
            if (changedF || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0<Float>) () -> f;
                composer.updateRememberedValue(remembered);
            }
            Function0 progress = (Function0) remembered;
            String format = this.percentFormat.format(Float.valueOf(f));
            OnlineGeoPdfScreen.geoPdfColumn(false, true, true, false, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1886717418, true, (Function3<ColumnScope, Composer, Integer, Unit>) (col, c, fl) -> {
                // The status text uses default colours, unlike ShowMessage.
                OnlineGeoPdfScreen.geoPdfText(str, 0, c, i2 & 14);
                // The progress bar is given a vertical padding of 8 dp and no horizontal padding.
                OnlineGeoPdfScreen.geoPdfProgress(progress, c, 0);
                OnlineGeoPdfScreen.geoPdfText(format, 2, c, 0);
                return Unit.INSTANCE;
            }, composer, 54), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, fl) -> {
                ShowStatusText(str, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public final GeoPdfDownloadViewModel getViewModel() {
        // The view model is resolved lazily through the delegate and is not stored in a field of
        // this activity.
        return (GeoPdfDownloadViewModel) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must run before setContent so the window setup is in place when the first
        // composition lays out.
        ActivityEnhancer.enhance(this);
        OnlinePdfLayerLambda onlinePdfLayerLambda = new OnlinePdfLayerLambda(this, (byte) 4);
        // The root content is restartable (true) and has a fixed key, so it stays keyed the same
        // way across configuration changes.
        ActivityComposeHost.setContent(this, new ComposableContent(-651793952, true, onlinePdfLayerLambda));
    }
}
