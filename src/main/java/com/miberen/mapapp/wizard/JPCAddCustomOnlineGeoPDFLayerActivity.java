/*
 * Builds a Compose screen, written out as raw composer calls, with a URL text field, a clickable
 * area that embeds an Android view, a button, and optional status, progress and message blocks.
 * All of these read their data from a GeoPdfDownloadViewModel reached through getViewModel.
 * onCreate installs the root content, and ContentScaffold hands a remembered content lambda to
 * hostScaffold together with the view model's hostState. Each composable method follows one
 * pattern: it opens a restart group with a fixed key and folds its parameters' change bits into
 * dirty. It skips its body when nothing changed, then registers a lambda so the group can
 * recompose on its own. The constructor registers a document picker before the activity starts.
 */
package com.miberen.mapapp.wizard;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import java.text.NumberFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.ActivityComposeHost;
import unnamed.Backgrounds;
import unnamed.ChangeLambda;
import unnamed.ClickLambda;
import unnamed.Clickables;
import unnamed.ComposeNodeHelper;
import unnamed.Formatter;
import unnamed.ModifierScopeLambda;
import unnamed.PaddingModifiers;
import unnamed.ProgressIndicators;
import unnamed.RestartLambda;
import unnamed.Sender;
import unnamed.TextFields;
import unnamed.TextScopeLambda;
import unnamed.ActivityEnhancer;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.DispatchHandler;
import unnamed.GeoPdfDownloadViewModel;
import unnamed.GeoPdfContentLambda;
import unnamed.OnlineGeoPdfScreen;
import unnamed.OnlinePdfLayerLambda;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSource2;

public final class JPCAddCustomOnlineGeoPDFLayerActivity extends ComponentActivity {
    /**
     * Holder whose getValue() yields the view model cast and returned by getViewModel; the four
     * constructor arguments are a class reference and three ViewModelSource2 instances built from
     * this activity with selector bytes 1, 0 and 2.
     */
    public final BundleBuilder viewModel = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(GeoPdfDownloadViewModel.class), new ViewModelSource2(this, (byte) 1), new ViewModelSource2(this, (byte) 0), new ViewModelSource2(this, (byte) 2)
    );
    public ScreenTileMapView2 mapView;
    /**
     * Built from the default locale, so ShowStatusText turns a float such as 0.25f into a string
     * like "25%" by multiplying by 100 and adding the locale's percent sign.
     */
    public final NumberFormat percentFormat = NumberFormat.getPercentInstance();
    public final ActivityResultLauncher filePickerLauncher;

    public JPCAddCustomOnlineGeoPDFLayerActivity() {
        // Registration happens in the constructor because registerForActivityResult must run
        // before the activity reaches STARTED; the OpenDocument contract delivers the picked
        // document's Uri, or null when the user cancels, to the DispatchHandler built with
        // selector 17.
        this.filePickerLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), (ActivityResultCallback) new DispatchHandler(this, (byte) 17));
    }

    /**
     * Composable that draws message in a full-width, 16-unit padded column, centered horizontally;
     * ErrorAndStatus calls it only for a non-null, non-blank message.
     */
    public final void ShowMessage(String message, Composer composer, int changed) {
        composer.startRestartGroup(-443584524);
        // Bit 0b10 of the change mask means "unchanged" and 0b100 means "changed" for message; an
        // "unchanged" result lets the composer skip this group when it is not otherwise forced.
        int dirty = changed | (composer.changed(message) ? 4 : 2);
        // With changed = 0 and an equal message, dirty = 2, so dirty & 3 == 2 and the body is
        // skipped; a caller forcing recomposition sets bit 0, giving dirty & 3 == 3 and the body
        // runs.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier chainOrFallback = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 16.0F);
            Alignment.Horizontal alignHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignHorizontally, composer, 48);
            int hashCodeOf = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, chainOrFallback);
            // On first composition the composer is inserting and a new layout node is created; on
            // later passes the existing node is reused, so the updates below only apply values
            // that differ.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            // The measure policy, composition locals, key hash and modifier are pushed onto the
            // node in this order, and updateKeyHash follows the key-hash update before the
            // modifier is set.
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashCodeOf);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialize);
            // The message is drawn in the theme's messageColor. Passing dirty & 14 forwards only the
            // change bits for message.
            Sender.text(message, null, ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Error), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, dirty & 14, 0, 262138);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope means this group can be recomposed alone. The block captures message and
        // the original flags changed, not dirty, so a restart recomputes the change bits itself.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextScopeLambda(this, message, changed, (byte) 0));
        }
    }

    /**
     * Composable root of the screen: calls hostScaffold with the view model's hostState, a
     * fill-max-size modifier and a content lambda; its only tracked input is this activity.
     */
    public final void ContentScaffold(int changed, Composer composer) {
        composer.startRestartGroup(760758983);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // rememberComposableLambda keeps one lambda instance for key -648132088 across
            // recompositions, so hostScaffold sees a stable content parameter while the lambda
            // itself can still recompose.
            OnlineGeoPdfScreen.hostScaffold(getViewModel().hostState, SizeKt.fillMaxSize(Modifier.Companion, 1.0f), null, null, null, null, false, null, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-648132088, true, new GeoPdfContentLambda(this, (byte) 2), composer, 54), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Restart variant 0 of OnlinePdfLayerLambda re-invokes this method with the original
            // changed flags.
            scope.updateScope(new OnlinePdfLayerLambda(this, changed, (byte) 0));
        }
    }

    /**
     * Composable column with the scheme's Background colour on a rectangle, clickable as a whole,
     * holding a full-width Box that contains ActionButton; modifier comes from the caller so the
     * layouts can size it with weights.
     */
    public final void PreviewColumn(Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(1950458902);
        // Two parameters are packed here: bits 1-3 for modifier and bits 4-6 for this. Mask 19
        // checks bit 0 plus both "unchanged" bits, and 18 means both are unchanged.
        int dirty = (composer.changed(modifier) ? 4 : 2) | changed | (composer.changedInstance(this) ? 32 : 16);
        // Example: modifier unchanged (2), this unchanged (16), not forced (0) gives dirty = 18,
        // and 18 & 19 = 18, so the body is skipped; any changed parameter or bit 0 breaks the
        // equality.
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            Modifier background = Backgrounds.background(modifier, ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Background), RectangleShapeKt.getRectangleShape());
            boolean invalid = composer.changedInstance(this);
            Object remembered = composer.rememberedValue();
            // The click handler is rebuilt only when the activity instance differs or the slot is
            // empty on first composition, so clickable sees the same Function0 otherwise.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ChangeLambda(this, (byte) 1);
                composer.updateRememberedValue(remembered);
            }
            // The clickable modifier is chained after background, so the whole tinted area
            // responds to clicks.
            Modifier clickable = Clickables.clickable(background, true, null, (Function0) remembered, 1);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCodeOf = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, clickable);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashCodeOf);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialize);
            // Box filling the column, holding the action button
            Modifier fillMax = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // Box policy aligns children to the top start and does not propagate minimum
            // constraints to them.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxHashCode = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, fillMax);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, boxLocalMap);
            ComposeNodeHelper.dispatchPair(boxHashCode, composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, boxModifier);
            // Shifting by 3 moves the activity's change bits from bits 4-6 into bits 1-3, where
            // ActionButton keeps them: unchanged 16 becomes 2, changed 32 becomes 4.
            ActionButton((dirty >> 3) & 14, composer);
            // Two endNode calls close the Box first and then the column, matching the two
            // startReusableNode calls in reverse order.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // RestartLambda variant 21 captures modifier and the original changed flags so a
            // restart recomputes dirty itself.
            scope.updateScope(new RestartLambda(this, modifier, changed, (byte) 21));
        }
    }

    /**
     * Composable text field bound to the view model's urlText; each edit goes to the remembered
     * ChangeLambda variant 0, and the label comes from getGeoPdfUrlLabel.
     */
    public final void UrlField(Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(1613693507);
        // When the caller already set bits 1-3 (changed & 6 != 0), its knowledge about modifier is
        // trusted and no comparison is made. PortraitLayout passes 6 for this reason.
        int dirty = ((changed & 6) == 0 ? changed | (composer.changed(modifier) ? 4 : 2) : changed) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            // The value is read on every execution of the body, so the field shows whatever
            // urlText holds at that moment.
            String url = getViewModel().urlText.getValue();
            boolean invalid = composer.changedInstance(this);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ChangeLambda(this, (byte) 0);
                composer.updateRememberedValue(remembered);
            }
            // Shifting by 6 moves modifier's bits 1-3 to bits 7-9 (mask 896), the slot for
            // textField's third parameter; for example a changed modifier, 4, becomes 256.
            int fieldChanged = ((dirty << 6) & 896) | 1572864;
            Function1 lambda = (Function1) remembered;
            TextFields.textField(url, lambda, modifier, false, null, (Function2) OnlineGeoPdfScreen.getGeoPdfUrlLabel(), null, null, null, 0, 0, null, null, composer, fieldChanged);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ModifierScopeLambda(this, modifier, changed, (byte) 0));
        }
    }

    /**
     * Composable that embeds an Android view at full width, clipped to its bounds so the view
     * cannot draw past the Box that holds it.
     */
    public final void ActionButton(int changed, Composer composer) {
        composer.startRestartGroup(1250544497);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier then = ClipKt.clipToBounds(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f));
            boolean invalid = composer.changedInstance(this);
            Object remembered = composer.rememberedValue();
            // This Function1 is passed as AndroidView's factory, so it is rebuilt only when the
            // activity instance changes or on first composition.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ChangeLambda(this, (byte) 2);
                composer.updateRememberedValue(remembered);
            }
            Function1 function = (Function1) remembered;
            Object remembered2 = composer.rememberedValue();
            // Unlike the factory, this value has no key check, so one Formatter variant 1 instance
            // is created for the slot and kept for its lifetime; it is passed as AndroidView's
            // update callback.
            if (remembered2 == Composer.Companion.getEmpty()) {
                remembered2 = new Formatter((byte) 1);
                composer.updateRememberedValue(remembered2);
            }
            AndroidView_androidKt.AndroidView(function, then, (Function1) remembered2, composer, 432, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OnlinePdfLayerLambda(this, changed, (byte) 6));
        }
    }

    /**
     * Composable column, centered both ways, holding a button whose click runs ClickLambda variant
     * 0, then an optional status block and an optional message block.
     */
    public final void ErrorAndStatus(int changed, Composer composer) {
        composer.startRestartGroup(583242794);
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            Alignment.Horizontal alignHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), alignHorizontally, composer, 54);
            int hashCodeOf = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashCodeOf);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialize);
            boolean invalid = composer.changedInstance(this);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ClickLambda(this, (byte) 0);
                composer.updateRememberedValue(remembered);
            }
            Function0 callback = (Function0) remembered;
            // The button is only enabled while no status is shown
            boolean enabled = getViewModel().statusText.getValue() == null;
            ButtonKt.Button(callback, null, enabled, null, null, null, null, null, null, (Function3) OnlineGeoPdfScreen.getGeoPdfButtonContent(), composer,
                    805306368, 506);
            String status = getViewModel().statusText.getValue();
            if (status == null || status.isBlank()) {
                // Both empty branches share key -664624402 while each filled branch has its own
                // key, so switching between empty and shown replaces that part of the tree.
                composer.startReplaceGroup(-664624402);
            } else {
                composer.startReplaceGroup(-657794389);
                // Shifting by 3 places the activity's change bits from bits 1-3 into bits 4-6,
                // where ShowStatusText tracks this; bits 1-3 stay 0, so the callee compares status
                // itself.
                ShowStatusText(status, composer, (dirty << 3) & 112);
            }
            composer.endReplaceGroup();
            String message = getViewModel().messageText.getValue();
            if (message == null || message.isBlank()) {
                composer.startReplaceGroup(-664624402);
            } else {
                composer.startReplaceGroup(-657650580);
                // ShowMessage likewise compares message itself because bits 1-3 are left at 0
                // here.
                ShowMessage(message, composer, (dirty << 3) & 112);
            }
            composer.endReplaceGroup();
            // Closes the column only after both optional blocks, so status and message are its
            // children below the button.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OnlinePdfLayerLambda(this, changed, (byte) 2));
        }
    }

    /**
     * Composable that picks the landscape or portrait arrangement from the R.bool.landscape
     * resource, which is read on every execution so the choice follows the active configuration.
     */
    public final void LayoutByOrientation(int changed, Composer composer) {
        composer.startRestartGroup(-771414752);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // Side by side in landscape, stacked otherwise
            if (getResources().getBoolean(R.bool.landscape)) {
                composer.startReplaceGroup(1699768469);
                // dirty & 14 hands on only the change bits for this, since both layouts take the
                // activity as their single tracked parameter.
                LandscapeLayout(dirty & 14, composer);
            } else {
                composer.startReplaceGroup(1699769332);
                PortraitLayout(dirty & 14, composer);
            }
            // The two branches use distinct replace-group keys, so flipping the resource swaps the
            // whole layout subtree.
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OnlinePdfLayerLambda(this, changed, (byte) 1));
        }
    }

    /**
     * Composable row, spaced 16 units and aligned to the top, in which PreviewColumn and UrlField
     * each get weight 1 with fill, splitting the width in equal halves.
     */
    public final void LandscapeLayout(int changed, Composer composer) {
        composer.startRestartGroup(353043575);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(PaddingModifiers.spacedBy(16.0f), Alignment.Companion.getTop(), composer, 6);
            int hashCodeOf = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashCodeOf);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialize);
            // Example: activity unchanged gives dirty bits 1-3 = 2, shifted to 16 in bits 4-6, the
            // slot where PreviewColumn keeps this; its modifier bits stay 0 so it compares the
            // weight modifier itself.
            PreviewColumn(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), composer, (dirty << 3) & 112);
            UrlField(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), composer, (dirty << 3) & 112);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OnlinePdfLayerLambda(this, changed, (byte) 3));
        }
    }

    /**
     * Composable column spaced 16 units: PreviewColumn takes the remaining height through a
     * weight-1 fill element, and UrlField sits below it at full width.
     */
    public final void PortraitLayout(int changed, Composer composer) {
        composer.startRestartGroup(-226753125);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(PaddingModifiers.spacedBy(16.0f), Alignment.Companion.getStart(), composer, 6);
            int hashCodeOf = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashCodeOf);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialize);
            // LayoutWeightElement(1.0f, true) is used directly here, applying the same weight that
            // RowScope produces in the landscape row but inside a column.
            PreviewColumn(new LayoutWeightElement(1.0f, true), composer, (dirty << 3) & 112);
            UrlField(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), composer, ((dirty << 3) & 112) | 6);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OnlinePdfLayerLambda(this, changed, (byte) 5));
        }
    }

    /**
     * Composable showing status, a linear progress bar driven by the view model's rotation value,
     * and that value formatted as a percentage in the small body style.
     */
    public final void ShowStatusText(String status, Composer composer, int changed) {
        composer.startRestartGroup(1886717417);
        // Two parameters are packed: status in bits 1-3 and this in bits 4-6, so the skip test
        // uses mask 19 and the value 18, as in PreviewColumn.
        int dirty = changed | (composer.changed(status) ? 4 : 2) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            Modifier chainOrFallback = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 16.0F);
            Alignment.Horizontal alignHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignHorizontally, composer, 48);
            int hashCodeOf = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, chainOrFallback);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashCodeOf);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialize);
            // The status string uses default text styling; dirty & 14 forwards only status's
            // change bits.
            Sender.text(status, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, dirty & 14, 0, 262142);
            // The value is read once and reused for the bar, the remembered lambda and the label,
            // so all three show the same number within one pass.
            float rotation = getViewModel().rotation.getFloatValue();
            boolean rotationChanged = composer.changed(rotation);
            Object remembered = composer.rememberedValue();
            // The lambda captures the float, so it is rebuilt whenever the value differs from the
            // one stored; otherwise the bar would keep showing a stale number.
            if (rotationChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0<Float>) () -> rotation;
                composer.updateRememberedValue(remembered);
            }
            // The bar is full width with 8 units of vertical padding and reads its progress
            // through the remembered lambda.
            ProgressIndicators.linearProgress((Function0) remembered, PaddingModifiers.paddingSymmetric(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0f, 8.0f, 1), 0L, 0L, 0, 0.0f, null, composer, 48, 124);
            // For example 0.4f formats as "40%" in an English locale; the result is not clamped,
            // so 1.5f would show "150%".
            String format = this.percentFormat.format(Float.valueOf(rotation));
            Sender.text(format, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getBodySmall(), composer, 0, 0, 131070);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // TextScopeLambda variant 1 captures status and the original changed flags for a
            // standalone restart.
            scope.updateScope(new TextScopeLambda(this, status, changed, (byte) 1));
        }
    }

    /**
     * Resolves the view model through the holder on each call; every composable here reads its
     * state through this accessor.
     */
    public final GeoPdfDownloadViewModel getViewModel() {
        return (GeoPdfDownloadViewModel) viewModel.getValue();
    }

    /**
     * super.onCreate runs first, then ActivityEnhancer.enhance, and only then is the Compose
     * content installed.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityEnhancer.enhance(this);
        // Variant 4 of OnlinePdfLayerLambda is the root content; the other variants used here (0,
        // 1, 2, 3, 5, 6) restart individual composables.
        OnlinePdfLayerLambda onlinePdfLayerLambda = new OnlinePdfLayerLambda(this, (byte) 4);
        // ComposableContent is created with key -651793952 and tracking enabled around the root
        // lambda, and passed to ActivityComposeHost.setContent with this activity.
        ActivityComposeHost.setContent(this, new ComposableContent(-651793952, true, onlinePdfLayerLambda));
    }
}
