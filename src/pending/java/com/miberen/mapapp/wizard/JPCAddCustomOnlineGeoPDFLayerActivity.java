package com.miberen.mapapp.wizard;

import android.os.Bundle;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import java.text.NumberFormat;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.AlertDialogHost;
import unnamed.Alignment2;
import unnamed.Applier;
import unnamed.ArgUtils;
import unnamed.Arrangement;
import unnamed.BoxPolicies;
import unnamed.Bundle2;
import unnamed.BundleBuilder;
import unnamed.Callback;
import unnamed.ChangeLambda;
import unnamed.ClickLambda;
import unnamed.ColorScheme;
import unnamed.ColorSchemeKey;
import unnamed.ComponentActivity;
import unnamed.ComposableContent;
import unnamed.ComposableLambdas;
import unnamed.ComposeNodeHelper;
import unnamed.ComposeRememberedState;
import unnamed.Composer;
import unnamed.ComposerEmpty;
import unnamed.ContentLambda;
import unnamed.Decoder;
import unnamed.DispatchHandler;
import unnamed.ErrorReporter;
import unnamed.FloatSupplier2;
import unnamed.Formatter;
import unnamed.Function;
import unnamed.HorizontalBias;
import unnamed.LayoutModifiers;
import unnamed.LayoutPolicy;
import unnamed.Lists3;
import unnamed.LoadCallback;
import unnamed.MapViewModel2;
import unnamed.MetadataParser;
import unnamed.Modifier3;
import unnamed.ModifierFactory;
import unnamed.ModifierScopeLambda;
import unnamed.NodeUpdates;
import unnamed.NoopModifier;
import unnamed.Objects2;
import unnamed.OnlinePdfLayerLambda;
import unnamed.ProgressBarIndicator;
import unnamed.RememberFactory;
import unnamed.RestartLambda;
import unnamed.ResultContract;
import unnamed.RowPolicies;
import unnamed.RowPolicy;
import unnamed.ScaleEnabledElement;
import unnamed.ScopeUpdate;
import unnamed.Sender;
import unnamed.ShadowKnobsKt;
import unnamed.SpacingSpec;
import unnamed.StringUtils;
import unnamed.TextScopeLambda;
import unnamed.ThemeLocal;
import unnamed.Typography;
import unnamed.ValueWriter;
import unnamed.ViewAnimations;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSource2;

public final class JPCAddCustomOnlineGeoPDFLayerActivity extends ComponentActivity {
    public final BundleBuilder viewModel = new BundleBuilder(ViewModelClassRef.factory.getOrCreateKotlinClass(MapViewModel2.class), new ViewModelSource2(this, (byte) 1), new ViewModelSource2(this, (byte) 0), new ViewModelSource2(this, (byte) 2)
    );
    public ScreenTileMapView2 mapView;
    public final NumberFormat percentFormat = NumberFormat.getPercentInstance();
    public final ValueWriter filePickerLauncher;

    public JPCAddCustomOnlineGeoPDFLayerActivity() {
        this.filePickerLauncher = registerForActivityResult(new ResultContract((byte) 1), new DispatchHandler(this, (byte) 17));
    }

    public final void ShowMessage(String str, Composer composer, int i) {
        composer.startRestartGroup(-443584524);
        // Bit 0b10 of the change mask means "unchanged" and 0b100 means "changed" for str; an
        // "unchanged" result lets the composer skip this group when it is not otherwise forced.
        int i2 = i | (composer.changed(str) ? 4 : 2);
        // The body runs only when the low bits say a parameter changed, or when bit 0 forces
        // recomposition; otherwise the previous output is kept as is.
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            Modifier3 chainOrFallback = Decoder.padding(ModifierFactory.fillMaxWidth(NoopModifier.INSTANCE, 1.0F), 16.0F);
            HorizontalBias alignHorizontally = Alignment2.centerHorizontally;
            ComposeRememberedState measurePolicy = RememberFactory.columnMeasurePolicy(Arrangement.top, alignHorizontally, composer, 48);
            int hashCodeOf = Long.hashCode(composer.compoundKeyHash);
            Bundle2 localMap = composer.currentCompositionLocalMap();
            Modifier3 materialize = Objects2.materializeModifier(composer, chainOrFallback);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Applier.nodeFactory);
            } else {
                composer.useNode();
            }
            // Measure policy, locals, key hash and modifier are written to the node in this fixed
            // order, and syncNode runs before the modifier is set. Changing the order alters what
            // the node holds when its modifier is applied.
            ComposeNodeHelper.set(ViewAnimations.Pause, composer, measurePolicy);
            ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
            ComposeNodeHelper.set(ViewAnimations.Resume, composer, hashCodeOf);
            ComposeNodeHelper.syncNode(composer);
            ComposeNodeHelper.set(ViewAnimations.Start, composer, materialize);
            // The message is drawn in the theme's messageColor. Passing i2 & 14 forwards only the
            // change bits for str.
            Sender.text(str, null, ((ColorScheme) composer.consume(ColorSchemeKey.local)).messageColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, i2 & 14, 0, 262138);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope means this group can be recomposed alone. The block captures str and
        // the original flags i, not i2, so a restart recomputes the change bits itself.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TextScopeLambda(this, str, i, (byte) 0);
        }
    }

    public final void ContentScaffold(int i, Composer composer) {
        composer.startRestartGroup(760758983);
        // Only the activity instance is tracked as a parameter, so this group is skipped unless
        // the activity changes or a restart forces it.
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            // The scaffold is bound to the view model's hostState, and the content lambda is
            // wrapped with a fixed key so its identity stays stable across recompositions.
            MetadataParser.scaffold(getViewModel().hostState, ModifierFactory.fillMaxElement, null, null, null, null, false, null, null, null,
                    ComposableLambdas.composableLambda(-648132088, new ContentLambda(this, (byte) 2), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new OnlinePdfLayerLambda(this, i, (byte) 0);
        }
    }

    public final void PreviewColumn(Modifier3 modifier3, Composer composer, int i) {
        composer.startRestartGroup(1950458902);
        // Two parameters are packed here: bits 1-3 for modifier3 and bits 4-6 for this. Mask 19
        // checks bit 0 plus both "unchanged" bits, and 18 means both are unchanged.
        int i2 = (composer.changed(modifier3) ? 4 : 2) | i | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            Modifier3 background = Decoder.background(modifier3, ((ColorScheme) composer.consume(ColorSchemeKey.local)).backgroundColor, Lists3.shape);
            // The click handler is recreated only when the activity instance changes, or on the
            // first composition when nothing has been remembered yet. Otherwise the same lambda is
            // reused, so the clickable modifier stays equal between passes.
            boolean invalid = composer.changedInstance(this);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerEmpty.EMPTY) {
                remembered = new ChangeLambda(this, (byte) 1);
                composer.updateRememberedValue(remembered);
            }
            Modifier3 clickable = Lists3.clickable(background, (Function) remembered);
            ComposeRememberedState measurePolicy = RememberFactory.columnMeasurePolicy(Arrangement.top, Alignment2.start, composer, 0);
            int hashCodeOf = Long.hashCode(composer.compoundKeyHash);
            Bundle2 localMap = composer.currentCompositionLocalMap();
            Modifier3 materialize = Objects2.materializeModifier(composer, clickable);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Applier.nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.set(ViewAnimations.Pause, composer, measurePolicy);
            ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
            ComposeNodeHelper.set(ViewAnimations.Resume, composer, hashCodeOf);
            ComposeNodeHelper.syncNode(composer);
            ComposeNodeHelper.set(ViewAnimations.Start, composer, materialize);
            // Box filling the column, holding the action button
            Modifier3 fillMax = ModifierFactory.fillMaxElement;
            LayoutPolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignment2.topStart, false);
            int boxHashCode = Long.hashCode(composer.compoundKeyHash);
            Bundle2 boxLocalMap = composer.currentCompositionLocalMap();
            Modifier3 boxModifier = Objects2.materializeModifier(composer, fillMax);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Applier.nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.set(ViewAnimations.Pause, composer, boxPolicy);
            ComposeNodeHelper.set(ViewAnimations.Stop, composer, boxLocalMap);
            NodeUpdates.setKeyHash(boxHashCode, composer, ViewAnimations.Resume, composer);
            ComposeNodeHelper.set(ViewAnimations.Start, composer, boxModifier);
            // Shifting right by 3 moves the "this" change bits into the lowest parameter slot that
            // ActionButton expects.
            ActionButton((i2 >> 3) & 14, composer);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda(this, modifier3, i, (byte) 21);
        }
    }

    public final void UrlField(Modifier3 modifier3, Composer composer, int i) {
        composer.startRestartGroup(1613693507);
        // When the caller already set bits 1-3 (i & 6 != 0), its knowledge about modifier3 is
        // trusted and no comparison is made. PortraitLayout passes 6 for this reason.
        int i2 = ((i & 6) == 0 ? i | (composer.changed(modifier3) ? 4 : 2) : i) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            // The text shown is read from urlText on every pass, so the field follows the view
            // model rather than any state kept locally.
            String str = (String) getViewModel().urlText.getValue();
            boolean invalid = composer.changedInstance(this);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerEmpty.EMPTY) {
                remembered = new ChangeLambda(this, (byte) 0);
                composer.updateRememberedValue(remembered);
            }
            // The modifier's change bits are moved into the third parameter slot of textField
            // (mask 896). The constant 1572864 sets the bits for the fixed label argument.
            int i3 = ((i2 << 6) & 896) | 1572864;
            Function lambda = (Function) remembered;
            ArgUtils.textField(str, lambda, modifier3, false, null, AlertDialogHost.textFieldLabel, null, null, null, 0, 0, null, null, composer, i3);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ModifierScopeLambda(this, modifier3, i, (byte) 0);
        }
    }

    public final void ActionButton(int i, Composer composer) {
        composer.startRestartGroup(1250544497);
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            Modifier3 then = Objects2.adjustModifier(ModifierFactory.fillMaxElement);
            boolean invalid = composer.changedInstance(this);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerEmpty.EMPTY) {
                remembered = new ChangeLambda(this, (byte) 2);
                composer.updateRememberedValue(remembered);
            }
            Function function = (Function) remembered;
            // The Formatter is remembered with no key, so it is created once for the lifetime of
            // this group and never recreated when the activity changes.
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == ComposerEmpty.EMPTY) {
                remembered2 = new Formatter((byte) 1);
                composer.updateRememberedValue(remembered2);
            }
            // The flags value 432 marks the later arguments as static so that render can skip
            // comparing them.
            LoadCallback.render(function, then, (Function) remembered2, composer, 432, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new OnlinePdfLayerLambda(this, i, (byte) 6);
        }
    }

    public final void ErrorAndStatus(int i, Composer composer) {
        composer.startRestartGroup(583242794);
        int i2 = i | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            Modifier3 fillMaxWidth = ModifierFactory.fillMaxElement;
            HorizontalBias alignHorizontally = Alignment2.centerHorizontally;
            // The flags value 54 marks both the arrangement and the alignment as static for the
            // column policy.
            ComposeRememberedState measurePolicy = RememberFactory.columnMeasurePolicy(Arrangement.center, alignHorizontally, composer, 54);
            int hashCodeOf = Long.hashCode(composer.compoundKeyHash);
            Bundle2 localMap = composer.currentCompositionLocalMap();
            Modifier3 materialize = Objects2.materializeModifier(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Applier.nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.set(ViewAnimations.Pause, composer, measurePolicy);
            ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
            ComposeNodeHelper.set(ViewAnimations.Resume, composer, hashCodeOf);
            ComposeNodeHelper.syncNode(composer);
            ComposeNodeHelper.set(ViewAnimations.Start, composer, materialize);
            boolean invalid = composer.changedInstance(this);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerEmpty.EMPTY) {
                remembered = new ClickLambda(this, (byte) 0);
                composer.updateRememberedValue(remembered);
            }
            Callback callback = (Callback) remembered;
            // The button is only enabled while no status is shown
            boolean enabled = getViewModel().statusText.getValue() == null;
            ShadowKnobsKt.button(callback, null, enabled, null, null, null, null, null, AlertDialogHost.buttonContent, composer,
                    805306368, 506);
            String str = (String) getViewModel().statusText.getValue();
            // Both branches open a replace group, so the group structure stays the same whether or
            // not a status is shown. The empty branch shares one key with the empty branch of the
            // message below.
            if (str == null || StringUtils.isBlank(str)) {
                composer.startReplaceGroup(-664624402);
            } else {
                composer.startReplaceGroup(-657794389);
                ShowStatusText(str, composer, (i2 << 3) & 112);
            }
            // end(false) closes the replace group, not a node, and it must pair with whichever
            // startReplaceGroup ran above.
            composer.end(false);
            String str2 = (String) getViewModel().messageText.getValue();
            if (str2 == null || StringUtils.isBlank(str2)) {
                composer.startReplaceGroup(-664624402);
            } else {
                composer.startReplaceGroup(-657650580);
                ShowMessage(str2, composer, (i2 << 3) & 112);
            }
            composer.end(false);
            // This end(true) closes the column node opened at the top of this method.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new OnlinePdfLayerLambda(this, i, (byte) 2);
        }
    }

    public final void LayoutByOrientation(int i, Composer composer) {
        composer.startRestartGroup(-771414752);
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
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
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new OnlinePdfLayerLambda(this, i, (byte) 1);
        }
    }

    public final void LandscapeLayout(int i, Composer composer) {
        composer.startRestartGroup(353043575);
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            Modifier3 fillMaxWidth = ModifierFactory.fillMaxElement;
            // The children are spaced 16 dp apart. Both children get weight 1, so in landscape
            // they share the row width equally.
            RowPolicy measurePolicy = RowPolicies.rowMeasurePolicy(new SpacingSpec(16.0f, true, new ErrorReporter((byte) 9)), Alignment2.top, composer, 6);
            int hashCodeOf = Long.hashCode(composer.compoundKeyHash);
            Bundle2 localMap = composer.currentCompositionLocalMap();
            Modifier3 materialize = Objects2.materializeModifier(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Applier.nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.set(ViewAnimations.Pause, composer, measurePolicy);
            ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
            ComposeNodeHelper.set(ViewAnimations.Resume, composer, hashCodeOf);
            ComposeNodeHelper.syncNode(composer);
            ComposeNodeHelper.set(ViewAnimations.Start, composer, materialize);
            PreviewColumn(LayoutModifiers.weight(NoopModifier.INSTANCE, 1.0f), composer, (i2 << 3) & 112);
            UrlField(LayoutModifiers.weight(NoopModifier.INSTANCE, 1.0f), composer, (i2 << 3) & 112);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new OnlinePdfLayerLambda(this, i, (byte) 3);
        }
    }

    public final void PortraitLayout(int i, Composer composer) {
        composer.startRestartGroup(-226753125);
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            Modifier3 fillMaxWidth = ModifierFactory.fillMaxElement;
            ComposeRememberedState measurePolicy = RememberFactory.columnMeasurePolicy(new SpacingSpec(16.0f, true, new ErrorReporter((byte) 9)), Alignment2.start, composer, 6);
            int hashCodeOf = Long.hashCode(composer.compoundKeyHash);
            Bundle2 localMap = composer.currentCompositionLocalMap();
            Modifier3 materialize = Objects2.materializeModifier(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Applier.nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.set(ViewAnimations.Pause, composer, measurePolicy);
            ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
            ComposeNodeHelper.set(ViewAnimations.Resume, composer, hashCodeOf);
            ComposeNodeHelper.syncNode(composer);
            ComposeNodeHelper.set(ViewAnimations.Start, composer, materialize);
            // In portrait the preview takes its size from ScaleEnabledElement(1.0f, true) instead
            // of a row weight, and the URL field below it fills the full width.
            PreviewColumn(new ScaleEnabledElement(1.0f, true), composer, (i2 << 3) & 112);
            // The added 6 tells UrlField that the modifier is known static, so it skips comparing
            // it; fillMaxWidth is created fresh on each pass, so a comparison would not help.
            UrlField(ModifierFactory.fillMaxWidth(NoopModifier.INSTANCE, 1.0f), composer, ((i2 << 3) & 112) | 6);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new OnlinePdfLayerLambda(this, i, (byte) 5);
        }
    }

    public final void ShowStatusText(String str, Composer composer, int i) {
        composer.startRestartGroup(1886717417);
        int i2 = i | (composer.changed(str) ? 4 : 2) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            Modifier3 chainOrFallback = Decoder.padding(ModifierFactory.fillMaxWidth(NoopModifier.INSTANCE, 1.0F), 16.0F);
            HorizontalBias alignHorizontally = Alignment2.centerHorizontally;
            ComposeRememberedState measurePolicy = RememberFactory.columnMeasurePolicy(Arrangement.top, alignHorizontally, composer, 48);
            int hashCodeOf = Long.hashCode(composer.compoundKeyHash);
            Bundle2 localMap = composer.currentCompositionLocalMap();
            Modifier3 materialize = Objects2.materializeModifier(composer, chainOrFallback);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Applier.nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.set(ViewAnimations.Pause, composer, measurePolicy);
            ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
            ComposeNodeHelper.set(ViewAnimations.Resume, composer, hashCodeOf);
            ComposeNodeHelper.syncNode(composer);
            ComposeNodeHelper.set(ViewAnimations.Start, composer, materialize);
            // The status text uses default colours, unlike ShowMessage; the mask 262142 leaves
            // every optional argument except the text at its default.
            Sender.text(str, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, i2 & 14, 0, 262142);
            // The rotation value is used directly as the progress fraction and as the percentage
            // label; for example, 0.42 is shown as "42%" by the percent formatter.
            float f = getViewModel().rotation.getFloatValue();
            boolean c = composer.changed(f);
            Object remembered = composer.rememberedValue();
            // The progress supplier is rebuilt only when the float changes, so the indicator is
            // not handed a new lambda on every pass while the value stays the same.
            if (c || remembered == ComposerEmpty.EMPTY) {
                remembered = new FloatSupplier2(f, (byte) 0);
                composer.updateRememberedValue(remembered);
            }
            // The progress bar is given a vertical padding of 8 dp and no horizontal padding.
            ProgressBarIndicator.linearProgress((Callback) remembered, Decoder.paddingSymmetric(ModifierFactory.fillMaxWidth(NoopModifier.INSTANCE, 1.0F), 0.0f, 8.0f, 1), 0L, 0L, 0, 0.0f, null, composer, 48, 124);
            String format = this.percentFormat.format(Float.valueOf(f));
            Sender.text(format, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(ThemeLocal.local)).smallStyle, composer, 0, 0, 131070);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TextScopeLambda(this, str, i, (byte) 1);
        }
    }

    public final MapViewModel2 getViewModel() {
        // The view model is resolved lazily through the delegate and is not stored in a field of
        // this activity.
        return (MapViewModel2) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must run before setContent so the window setup is in place when the first
        // composition lays out.
        ActivityEnhancer.enable(this);
        OnlinePdfLayerLambda onlinePdfLayerLambda = new OnlinePdfLayerLambda(this, (byte) 4);
        // The root content is restartable (true) and has a fixed key, so it stays keyed the same
        // way across configuration changes.
        ActivityComposeHost.setContent(this, new ComposableContent(-651793952, true, onlinePdfLayerLambda));
    }
}
