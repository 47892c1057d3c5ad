/*
 * Shows a Compose screen for cached map data, backed by a CacheViewModel that the constructor sets
 * up for lazy lookup. onCreate hands ActivityComposeHost a ComposableContent that wraps an
 * ActivityContentLambda. Each of the three composable methods follows the same restart-group
 * pattern: it computes dirty flags, lets the composer skip the body when nothing changed, and
 * registers a lambda that can re-run it with the same arguments. In showManageContent, one
 * remembered boolean state decides whether an alert dialog is composed, and the same state is
 * shared with the surface content and the dialog's lambdas.
 */
package com.miberen.mapapp.jpc;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.ActivityComposeHost;
import unnamed.ActivityContentLambda;
import unnamed.ActivityEnhancer;
import unnamed.BranchingLambda;
import unnamed.CacheViewModel;
import unnamed.CachedTilesLambda;
import unnamed.Callback;
import unnamed.Clickables;
import unnamed.ComposableContent;
import unnamed.CoroutineCallbackHelper;
import unnamed.DismissButtonLambda;
import unnamed.DispatchFunction;
import unnamed.LabeledIcon;
import unnamed.LambdaDispatcher;
import unnamed.LambdaStateSetter;
import unnamed.LayerInfoCacheSize;
import unnamed.ManageCachedDataTexts;
import unnamed.AlertDialogs;
import unnamed.MaterialBridges;
import unnamed.Surfaces;
import unnamed.ParcelableConverter;
import unnamed.ScaffoldLambda;
import unnamed.SelectableCardLambda;
import unnamed.ServiceProvider;
import unnamed.TimerLambda;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

public final class ManageCachedDataActivity extends ParcelableConverter {
    public static final int $stable = 0;

    /**
     * Resolves the CacheViewModel on its first getValue() and returns that same instance
     * afterwards; it is built in the constructor.
     */
    public final ViewModelLazy viewModelDelegate;

    public final void showManageContent(LabeledIcon selectedAction, boolean showManageButton, Composer composer, int changed) {
        composer.startRestartGroup(1585129650);
        // Each parameter takes two flag bits: 4/32/256 when it changed and 2/16/128 when it did
        // not. These are merged with the caller's flags in changed.
        int dirty = changed | (composer.changed(selectedAction) ? 4 : 2) | (composer.changed(showManageButton) ? 32 : 16)
                | (composer.changedInstance(this) ? 256 : 128);
        // Mask 0x93 keeps bit 0 and the three "unchanged" bits. With changed 0 and no parameter
        // changed, dirty is 2|16|128 = 146, so the first argument is false and the composer may
        // skip the body. Any changed parameter sets 4, 32 or 256 instead of the unchanged bit, and
        // the test then asks for execution.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Context localContext = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object objRememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The state is created only on the first composition, starting at false. Later
            // recompositions read back the same MutableState, so the dialog flag survives them.
            if (objRememberedValue == empty) {
                objRememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(objRememberedValue);
            }
            MutableState checkExpanded = (MutableState) objRememberedValue;
            // the dialog is only composed while the state is true
            if ((Boolean) checkExpanded.getValue()) {
                // The dialog branch and the no-dialog branch use different group keys so their
                // remembered slots never mix. Both are closed by the single endReplaceableGroup
                // that follows the if/else.
                composer.startReplaceableGroup(-567688357);
                Object objRememberedValue2 = composer.rememberedValue();
                if (objRememberedValue2 == empty) {
                    // The setter over checkExpanded is remembered once and passed as the dialog's
                    // first Function0, so each recomposition hands the dialog the same instance.
                    objRememberedValue2 = new LambdaStateSetter(checkExpanded, (byte) 19);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                // The confirm and dismiss lambdas both capture checkExpanded; the icon, title and
                // text come from ManageCachedDataTexts.
                AlertDialogs.alertDialog((Function0) objRememberedValue2,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(1918432517, true, new BranchingLambda(this, checkExpanded, (byte) 10), composer, 54), null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(193824195, true, new DismissButtonLambda(checkExpanded, (byte) 2), composer, 54),
                        ManageCachedDataTexts.getDialogIcon(), ManageCachedDataTexts.getDialogTitle(), ManageCachedDataTexts.getDialogText(), null, 0L, 0L, 0L, 0L, null, composer,
                        1797174, 16260);
            } else {
                composer.startReplaceableGroup(-575697424);
            }
            composer.endReplaceableGroup();
            // The surface content gets the action, the Android context, this activity, the button
            // flag and the dialog state. This lets the content touch the same state that gates the
            // dialog above.
            Surfaces.surface(null, null, 0L, 0L, 0.0F, 0.0F,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1791149427, true, new CachedTilesLambda(selectedAction, localContext, this, showManageButton, checkExpanded), composer, 54),
                    composer, 12582912, 127);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            // Stored so the scope can re-run this method with the same arguments. The caller's
            // flags changed are passed, not dirty.
            scopeUpdateEndRestartGroup.updateScope((kotlin.jvm.functions.Function2) new DispatchFunction(this, selectedAction, showManageButton, changed, (byte) 2));
        }
    }

    /**
     * Each call goes through the lazy delegate, so the view model is created or fetched from the
     * store only once.
     */
    public final CacheViewModel getViewModel() {
        return (CacheViewModel) this.viewModelDelegate.getValue();
    }

    public final void showScaffold(LayerInfoCacheSize entry, Composer composer, int changed) {
        composer.startRestartGroup(-1139640667);
        // Only entry and this are tracked. Their flags use the first (4/2) and third (256/128)
        // slots, and the caller's changed bits are merged in.
        int dirty = (composer.changedInstance(entry) ? 4 : 2) | changed | (composer.changedInstance(this) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Modifier modifierFillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Object objRememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (objRememberedValue == empty) {
                // The first click callback takes no keys, so it is built once and reused for the
                // life of this composition slot.
                objRememberedValue = new ServiceProvider((byte) 7);
                composer.updateRememberedValue(objRememberedValue);
            }
            Callback callback = (Callback) objRememberedValue;
            // The second callback captures entry and this. It is rebuilt whenever either instance
            // changes, so a click never acts on a stale entry.
            boolean zChanged = composer.changedInstance(entry) | composer.changedInstance(this);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChanged || objRememberedValue2 == empty) {
                objRememberedValue2 = new CoroutineCallbackHelper(entry, this, (byte) 7);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // The width is filled both before and after combinedClickable, which takes the
            // remembered callbacks in the order shown.
            Modifier modifier = SizeKt.fillMaxWidth(Clickables.combinedClickable(modifierFillMaxWidth, callback, (Callback) objRememberedValue2), 1.0F);
            // The first content lambda is built from entry alone and the second from entry and
            // this; the icon comes from ManageCachedDataTexts.
            MaterialBridges.listItem((Function2) ComposableLambdaKt.rememberComposableLambda(1402263555, true, new LambdaDispatcher(entry, (byte) 24), composer, 54), modifier, null, null,
                    ManageCachedDataTexts.getItemIcon(), (Function2) ComposableLambdaKt.rememberComposableLambda(-1646311736, true, new ScaffoldLambda(entry, this), composer, 54), null, composer,
                    221190, 460);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new ScaffoldLambda(this, entry, changed));
        }
    }

    public final void showSelectableCard(boolean selected, long color, Function0 content, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1042985760);
        // If the caller already filled the selected slot (changed & 6 nonzero), those bits are
        // kept as given. The color counts as changed (32) only when it was passed (bit 2 of
        // defaults clear) and the composer reports a change; otherwise it gets 16.
        int dirty = ((changed & 6) == 0 ? changed | (composer.changed(selected) ? 4 : 2) : changed) | ((defaults & 2) == 0 && composer.changed(color) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            composer.startDefaults();
            // When bit 0 of changed is set and defaults are still valid, the caller's values are kept.
            // The color bits are dropped if the default was in use.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else if ((defaults & 2) != 0) {
                // no color given: use the surface color of the current scheme
                color = ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Surface);
                dirty &= ~0x70;
            }
            composer.endDefaults();
            // An unselected card is drawn at 38% opacity, for example alpha 0.38 against 1.0 when
            // selected.
            float alpha = selected ? 1.0F : 0.38F;
            // In the Material3 IconButton, content is the click handler and selected the enabled
            // flag. dirty << 6 & 0x380 moves selected's bits 1–3 into bits 7–9, the third
            // parameter's slot, so dirty 4 becomes 256.
            IconButtonKt.IconButton(content, AlphaKt.alpha(Modifier.Companion, alpha), selected, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1154972030, true, new TimerLambda(color, (byte) 4), composer, 54), composer,
                    0x180006 | dirty << 6 & 0x380, 56);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            // The restart lambda keeps the original changed and defaults, so a re-run again takes
            // the surface color when the caller gave none.
            scopeUpdateEndRestartGroup.updateScope(new SelectableCardLambda(this, selected, color, content, changed, defaults));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // ActivityEnhancer runs on the activity before the superclass onCreate.
        ActivityEnhancer.enhance(this);
        super.onCreate(savedInstanceState);
        ActivityContentLambda activityContentLambda = new ActivityContentLambda(this, (byte) 0);
        // The composable root is keyed -744749394 and draws through ActivityContentLambda, which
        // holds this activity.
        ActivityComposeHost.setContent(this, new ComposableContent(-744749394, true, activityContentLambda));
    }

    public ManageCachedDataActivity() {
        ViewModelSupplier viewModelLambda = new ViewModelSupplier(this, (byte) 0);
        // ViewModelLazy takes the class, then store, factory and extras producers. Supplier 1
        // gives the store, supplier 0 the factory and supplier 2 the extras.
        this.viewModelDelegate = new ViewModelLazy(ViewModelClassRef.factory.kotlinClassOf(CacheViewModel.class), new ViewModelSupplier(this, (byte) 1), viewModelLambda, new ViewModelSupplier(this, (byte) 2));
    }
}
