/*
 * Runs the Compose restore screen. onCreate installs the content on every creation. On first
 * creation only, it also hands a TextListener to the BillingManager and scans a backup URI taken
 * from the intent extra. URIs picked later arrive in onActivityResult and go to the same
 * scanBackupFile call on the RestoreViewModel, which is reached only through getViewModel.
 * LayoutContent picks either a landscape row of two weighted columns or a single portrait column,
 * both filled by ActionButtons and RestoreButton, while BottomSheet and InfoRow build a dialog and
 * a label-value row. Each composable opens a restart group, works out dirty bits for its
 * parameters, emits or skips, then registers a restart callback with the same arguments.
 */
package com.miberen.mapapp.backup;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.miberen.northamerica.free.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.ActionBlock;
import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.AlertDialogs;
import unnamed.BillingFactory;
import unnamed.BillingManager;
import unnamed.BundleBuilder;
import unnamed.ComposableBlock;
import unnamed.ComposableContent;
import unnamed.ComposeNodeHelper;
import unnamed.ContentBlock;
import unnamed.EffectHandler;
import unnamed.InfoRowBlock;
import unnamed.PaddingModifiers;
import unnamed.ParcelableConverter;
import unnamed.RestoreActivityAction;
import unnamed.RestoreScreen;
import unnamed.RestoreScreenContent;
import unnamed.RestoreViewModel;
import unnamed.TextListener;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelProducer;

/**
 * The activity keeps no UI state of its own besides the view-model delegate; its onCreate and
 * onActivityResult overrides call the ParcelableConverter versions first.
 */
public final class JPCRestoreActivity extends ParcelableConverter {
    public static final int unsetValue;
    /**
     * Built once in the constructor and read only through getViewModel, whose cast relies on it
     * yielding the RestoreViewModel class it was given.
     */
    public final BundleBuilder viewModelDelegate;

    static {
        unsetValue = 0;
    }

    public JPCRestoreActivity() {
        ViewModelProducer storeProducer = new ViewModelProducer(this, (byte) 0);
        // The three ViewModelProducer instances differ only by the byte tag. The one tagged 0 is
        // passed second, in the factory position, so reordering the arguments changes which producer
        // supplies which part of the view model.
        viewModelDelegate = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(RestoreViewModel.class),
                new ViewModelProducer(this, (byte) 1), storeProducer, new ViewModelProducer(this, (byte) 2));
    }

    /**
     * Entry composable for the screen body. It checks whether measurer or this activity changed,
     * then chooses the layout from the R.bool.landscape resource. The choice therefore follows the
     * resource qualifiers of the current configuration, not a measured size.
     */
    public final void LayoutContent(PaddingValues measurer, Composer composer, int changed) {
        composer.startRestartGroup(-31785402);
        int dirty;
        // Bits 1-2 of changed describe measurer; when neither is set, the composer is asked,
        // giving 4 if it changed and 2 if not. Bits 4-5 do the same for this activity with 32 or
        // 16.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(measurer) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(this) ? 32 : 16;
        }
        // Example: with changed 0 and nothing different, dirty becomes 2 | 16 = 18, so dirty &
        // 0x13 equals 18 and the first argument is false, letting the composer skip. A change adds
        // 4 or 32, and a set bit 0 also breaks the equality, forcing execution.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (getResources().getBoolean(R.bool.landscape)) {
                // The two branches use different replace-group keys, so a change of orientation
                // swaps the emitted subtree instead of updating one layout in place.
                composer.startReplaceGroup(-480995128);
                // Masking with 0x7e drops bit 0 but keeps the measurer and instance bits, so the
                // child finds bits 1-2 already set and does not ask the composer again.
                LandscapeContent(measurer, composer, dirty & 0x7e);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-480993529);
                PortraitContent(measurer, composer, dirty & 0x7e);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // The result is non-null only when the composer can restart this group. The ContentBlock
        // registered then carries measurer and the original changed value. The three content
        // methods use tags 0 (here), 1 (portrait) and 2 (landscape).
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ContentBlock(this, measurer, changed, (byte) 0));
        }
    }

    /**
     * Landscape layout: a full-width row holding two weighted columns. The first column holds the
     * action buttons and the second holds the restore button, so each column gets half the width.
     */
    public final void LandscapeContent(PaddingValues measurer, Composer composer, int changed) {
        composer.startRestartGroup(-1228132369);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(measurer) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(this) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // This base modifier is reused below for both weighted columns.
            Modifier modifier = Modifier.Companion;
            Modifier sized = PaddingKt.padding(SizeKt.fillMaxWidth(modifier, 1.0F), measurer);
            // columnPolicy holds a row measure policy: the outer node places its children side by
            // side from the start edge, aligned to the top.
            MeasurePolicy columnPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap node = composer.getCurrentCompositionLocalMap();
            Modifier composed = ComposedModifierKt.materializeModifier(composer, sized);
            ComposeUiNode.Companion.getClass();
            // Every startReusableNode needs a matching endNode. This outer node is closed by the
            // last endNode, after both columns.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 layoutNodeCtor = ComposeUiNode.Companion.getConstructor();
            // A node is created only while the composer is inserting new content; on recomposition
            // the existing node is reused and only its properties are updated by the calls below.
            if (inserting) {
                composer.createNode(layoutNodeCtor);
            } else {
                composer.useNode();
            }
            Function2 measurePolicyKey = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(measurePolicyKey, composer, columnPolicy);
            Function2 densityKey = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(densityKey, composer, node);
            Integer boxedHash = hashCode;
            Function2 layoutDirectionKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(layoutDirectionKey, composer, boxedHash);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 modifierKey = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(modifierKey, composer, composed);
            // Both columns get weight 1 with fill, so a row content width of 600 gives each column
            // exactly 300.
            Modifier weighted = RowScopeInstance.INSTANCE.weight(modifier, 1.0F, true);
            Arrangement.Vertical horizontal = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal vertical = Alignment.Companion.getStart();
            // rowPolicy and rowPolicy1 hold column policies: children stack top to bottom,
            // start-aligned.
            MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(horizontal, vertical, composer, 0);
            int hashCode1 = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap node1 = composer.getCurrentCompositionLocalMap();
            Modifier composed1 = ComposedModifierKt.materializeModifier(composer, weighted);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeCtor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(measurePolicyKey, composer, rowPolicy);
            ComposeNodeHelper.update(densityKey, composer, node1);
            ComposeNodeHelper.dispatchPair(hashCode1, composer, layoutDirectionKey, composer);
            ComposeNodeHelper.update(modifierKey, composer, composed1);
            // Moves the instance bits down into the child's parameter slot. 32 >> 3 = 4 and 16 >>
            // 3 = 2, and masking with 0xe keeps them. ActionButtons and RestoreButton then see bit
            // 2 or bit 1 set and skip their own instance check.
            int shifted = dirty >> 3 & 0xe;
            ActionButtons(shifted, composer);
            // Closes the first column before the second opens; moving this endNode would nest the
            // second column inside the first.
            composer.endNode();
            Modifier weighted1 = RowScopeInstance.INSTANCE.weight(modifier, 1.0F, true);
            MeasurePolicy rowPolicy1 = ColumnKt.columnMeasurePolicy(horizontal, vertical, composer, 0);
            int hashCode2 = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap node2 = composer.getCurrentCompositionLocalMap();
            Modifier composed2 = ComposedModifierKt.materializeModifier(composer, weighted1);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeCtor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(measurePolicyKey, composer, rowPolicy1);
            ComposeNodeHelper.update(densityKey, composer, node2);
            ComposeNodeHelper.dispatchPair(hashCode2, composer, layoutDirectionKey, composer);
            ComposeNodeHelper.update(modifierKey, composer, composed2);
            RestoreButton(shifted, composer);
            composer.endNode();
            // Closes the outer row opened first.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ContentBlock(this, measurer, changed, (byte) 2));
        }
    }

    /**
     * Portrait layout: a single column with the action buttons followed by the restore button.
     */
    public final void PortraitContent(PaddingValues measurer, Composer composer, int changed) {
        composer.startRestartGroup(-1484066453);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(measurer) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(this) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // Same padded full-width container as the landscape layout, but with a column policy.
            // ActionButtons' own column and the restore card therefore stack vertically.
            Modifier sized = PaddingKt.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), measurer);
            MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap node = composer.getCurrentCompositionLocalMap();
            Modifier composed = ComposedModifierKt.materializeModifier(composer, sized);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, node);
            Integer boxedHash = hashCode;
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedHash);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, composed);
            // Same shift as in LandscapeContent: only the instance bits are forwarded to the
            // children.
            int shifted = dirty >> 3 & 0xe;
            ActionButtons(shifted, composer);
            RestoreButton(shifted, composer);
            // Only one node is opened here, so a single endNode closes it.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ContentBlock(this, measurer, changed, (byte) 1));
        }
    }

    /**
     * Lays out a column with one card. A second card is added only while flag M of the view model
     * is true and flag D is false.
     */
    public final void ActionButtons(int changed, Composer composer) {
        composer.startRestartGroup(763690316);
        int dirty;
        // Only this activity is a parameter. Callers pass 2 or 4 in bits 1-2, so the composer is
        // asked only when changed arrives with those bits clear, as in a restart with changed 0.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // dirty & 3 equals 2 only when the instance is unchanged and bit 0 is clear, the one case
        // in which the composer may skip.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap node = composer.getCurrentCompositionLocalMap();
            Modifier modifier = Modifier.Companion;
            Modifier composed = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, node);
            Integer boxedHash = hashCode;
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedHash);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, composed);
            // The card fills the width inside 8 of padding on every side. Its content is the
            // remembered ComposableBlock tagged 1, while RestoreButton uses tag 2.
            CardKt.Card(SizeKt.fillMaxWidth(PaddingModifiers.paddingAll(modifier, 8.0F), 1.0F), null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-2008430492, true, new ComposableBlock(this, (byte) 1), composer, 54), composer,
                    196614, 30);
            // The column closes before the condition below. The optional second card is therefore
            // emitted after it, into the caller's container: a landscape column or the portrait
            // column.
            composer.endNode();
            // Both branches open a replace group with its own key, the false one empty. The group
            // structure stays balanced, and toggling the condition inserts or removes only the
            // second card.
            if (getViewModel().M.getValue() && !getViewModel().D.getValue()) {
                composer.startReplaceGroup(657124223);
                CardKt.Card(SizeKt.fillMaxWidth(PaddingModifiers.paddingAll(modifier, 8.0F), 1.0F), null, null, null, null,
                        (Function3) RestoreScreen.getRestoreExtraCard(), composer, 196614, 30);
            } else {
                composer.startReplaceGroup(648509974);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ActionBlock(this, changed, (byte) 0));
        }
    }

    /**
     * Shows an alert dialog. Its first argument is a remembered RestoreActivityAction; its content
     * slots come from two RestoreScreenContent lambdas (tags 5 and 6) and three RestoreScreen
     * composables.
     */
    public final void BottomSheet(int changed, Composer composer) {
        composer.startRestartGroup(-1651702653);
        // Unlike the other composables, the instance check always runs, even when the caller
        // already set bits 1-2, and its result is ORed over changed.
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            boolean changedSelf = composer.changedInstance(this);
            Object callback = composer.rememberedValue();
            // The action is rebuilt only when this activity instance changed or nothing is
            // remembered yet. Otherwise the same object is passed on each recomposition.
            if (changedSelf || callback == Composer.Companion.getEmpty()) {
                callback = new RestoreActivityAction(this, (byte) 6);
                composer.updateRememberedValue(callback);
            }
            AlertDialogs.alertDialog((Function0) callback,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(2130395339, true, new RestoreScreenContent(this, (byte) 5), composer, 54), null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1585522765, true, new RestoreScreenContent(this, (byte) 6), composer, 54),
                    (Function2) RestoreScreen.getRestoreDialogIcon(), (Function2) RestoreScreen.getRestoreDialogTitle(), (Function2) RestoreScreen.getRestoreDialogText(), null, 0L, 0L, 0L, 0L, null, composer,
                    1797168, 16260);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart uses the RestoreScreenContent constructor that takes changed rather than
            // a byte tag.
            scopeUpdate.updateScope(new RestoreScreenContent(this, changed));
        }
    }

    /**
     * Renders a label and value through EffectHandler.show, passing the labelMedium and bodyMedium
     * styles of the current Typography.
     */
    public final void InfoRow(String label, String value, Composer composer, int changed) {
        composer.startRestartGroup(-1794548801);
        // The label uses bits 1-2 (4 or 2) and the value bits 4-5 (32 or 16). The value is always
        // compared, even if changed already has bits for it. Example: both unchanged with changed
        // 0 gives 2 | 16 = 18, so the body may be skipped.
        int dirty = ((changed & 6) == 0 ? (composer.changed(label) ? 4 : 2) | changed : changed)
                | (composer.changed(value) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // LocalTypography is consumed twice, once for each style; both reads give the same
            // Typography within this composition.
            CompositionLocal style = TypographyKt.getLocalTypography();
            EffectHandler.show(label, value, ((Typography) composer.consume(style)).getLabelMedium(), ((Typography) composer.consume(style)).getBodyMedium(),
                    composer, dirty & 0x7e, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new InfoRowBlock(this, label, value, changed));
        }
    }

    /**
     * Emits one padded, full-width card whose content is ComposableBlock tag 2. It opens no layout
     * node of its own, so the card lands directly in the caller's column.
     */
    public final void RestoreButton(int changed, Composer composer) {
        composer.startRestartGroup(-505294080);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            CardKt.Card(SizeKt.fillMaxWidth(PaddingModifiers.paddingAll(Modifier.Companion, 8.0F), 1.0F), null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-2138310286, true, new ComposableBlock(this, (byte) 2), composer, 54),
                    composer, 196614, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ActionBlock(this, changed, (byte) 1));
        }
    }

    /**
     * Every composable and both URI paths reach the view model through this cast.
     */
    public final RestoreViewModel getViewModel() {
        return (RestoreViewModel) viewModelDelegate.getValue();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; only request codes 1 and 2 with an intent are handled.
        // getData() can still be null and is passed on as is.
        if (resultCode == -1 && (requestCode == 1 || requestCode == 2) && intent != null) {
            getViewModel().scanBackupFile(this, intent.getData());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // ActivityEnhancer.enhance runs before super.onCreate. Moving it after super.onCreate could
        // change what the base class sees during its own setup.
        ActivityEnhancer.enhance(this);
        super.onCreate(bundle);
        // bundle is null only on first creation. After recreation these start-up steps are
        // skipped, so the intent's backup URI is not scanned a second time.
        if (bundle == null) {
            Application application = getApplication();
            application.getClass();
            // The BillingManager is looked up from the application and given a TextListener tagged
            // 15 to run once it is ready.
            BillingManager flags = BillingFactory.holder.getInstance(application);
            Application application1 = getApplication();
            application1.getClass();
            flags.runWhenReady(application1, new TextListener(this, (byte) 15));
            // A URI passed in the extra is scanned at once, through the same scanBackupFile call
            // as a picker result.
            if (getIntent().hasExtra("backup_file_uri")) {
                getViewModel().scanBackupFile(this, (Uri) getIntent().getParcelableExtra("backup_file_uri"));
            }
        }
        // Content is set on every creation, so the UI exists whether or not the first-creation
        // steps above ran.
        RestoreScreenContent content = new RestoreScreenContent(this, (byte) 0);
        ActivityComposeHost.setContent(this, new ComposableContent(-40026883, true, content));
    }
}
