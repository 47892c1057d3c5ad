package com.miberen.mapapp.jpc;

import android.content.Context;
import android.os.Bundle;

import unnamed.ActivityComposeHost;
import unnamed.ActivityContentLambda;
import unnamed.ActivityEnhancer;
import unnamed.BranchingLambda;
import unnamed.CacheEntry;
import unnamed.CacheViewModel;
import unnamed.CachedTilesLambda;
import unnamed.Callback;
import unnamed.CardComposables;
import unnamed.ColorScheme;
import unnamed.ColorSchemeKey;
import unnamed.ComposableContent;
import unnamed.ComposableLambdas;
import unnamed.ComposeStates;
import unnamed.Composer;
import unnamed.CoroutineCallbackHelper;
import unnamed.CoroutineScopes;
import unnamed.DismissButtonLambda;
import unnamed.DispatchFunction;
import unnamed.EmptyKeyHolder;
import unnamed.EmptyMarker;
import unnamed.LabeledIcon;
import unnamed.LambdaDispatcher;
import unnamed.LambdaStateSetter;
import unnamed.LocalResources;
import unnamed.MapUiUtils;
import unnamed.Modifier;
import unnamed.ModifierFactory;
import unnamed.ModifierUtilsKt;
import unnamed.MutableState;
import unnamed.NoopModifier;
import unnamed.ParcelableConverter;
import unnamed.ScaffoldFactory;
import unnamed.ScaffoldLambda;
import unnamed.ScopeUpdate;
import unnamed.SelectableCardLambda;
import unnamed.ServiceProvider;
import unnamed.SizeModifiers;
import unnamed.TimerLambda;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelLambda;
import unnamed.ViewModelLazy;

/**
 * Screen for cached map data. Content is set in onCreate, and the view model comes from
 * viewModelDelegate.
 */
public final class ManageCachedDataActivity extends ParcelableConverter {
    public static final int $stable = 0;

    public final ViewModelLazy viewModelDelegate;

    public final void showManageContent(LabeledIcon selectedAction, boolean showManageButton, Composer composer, int i) {
        composer.startRestartGroup(1585129650);
        // Each parameter takes two flag bits: 4/32/256 when it changed and 2/16/128 when it did
        // not. These are merged with the caller's flags in i.
        int i2 = i | (composer.changed(selectedAction) ? 4 : 2) | (composer.changed(showManageButton) ? 32 : 16)
                | (composer.changedInstance(this) ? 256 : 128);
        // 0x93 keeps bit 0 plus the three "unchanged" bits. 146 means all three arguments are
        // unchanged, and that is the only case where the body may be skipped.
        if (composer.shouldExecute(i2 & 1, (i2 & 0x93) != 146)) {
            Context localContext = (Context) composer.consume(LocalResources.localContext);
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = EmptyKeyHolder.EMPTY;
            if (objRememberedValue == empty) {
                // Remembered in this slot, so the dialog's open state survives recomposition and
                // starts closed.
                objRememberedValue = ComposeStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(objRememberedValue);
            }
            MutableState checkExpanded = (MutableState) objRememberedValue;
            // the dialog is only composed while the state is true
            if ((Boolean) checkExpanded.getValue()) {
                composer.startReplaceableGroup(-567688357);
                Object objRememberedValue2 = composer.rememberedValue();
                if (objRememberedValue2 == empty) {
                    objRememberedValue2 = new LambdaStateSetter(checkExpanded, (byte) 19);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                // Every lambda here gets checkExpanded, the same state that decides whether this
                // dialog is composed at all.
                MapUiUtils.SegmentedTextField((Callback) objRememberedValue2,
                        ComposableLambdas.rememberComposableLambda(1918432517, new BranchingLambda(this, checkExpanded, (byte) 10), composer), null,
                        ComposableLambdas.rememberComposableLambda(193824195, new DismissButtonLambda(checkExpanded, (byte) 2), composer),
                        MapUiUtils.DIALOG_ICON, MapUiUtils.DIALOG_TITLE, MapUiUtils.DIALOG_TEXT, null, 0L, 0L, 0L, 0L, null, composer,
                        1797174, 16260);
            } else {
                composer.startReplaceableGroup(-575697424);
            }
            // Closes whichever replaceable group the if or else branch opened. Both branches must
            // open one, or the group stack goes out of balance.
            composer.end(false);
            // The surface content also gets checkExpanded. Once it reads true, the dialog is
            // composed on the next pass.
            ModifierUtilsKt.Surface(null, null, 0L, 0L, 0.0F, 0.0F,
                    ComposableLambdas.rememberComposableLambda(-1791149427, new CachedTilesLambda(selectedAction, localContext, this, showManageButton, checkExpanded), composer),
                    composer, 12582912, 127);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            // Stored so the scope can re-run this method with the same arguments. The caller's
            // flags i are passed, not i2.
            scopeUpdateEndRestartGroup.block = new DispatchFunction(this, selectedAction, showManageButton, i, (byte) 2);
        }
    }

    public final CacheViewModel getViewModel() {
        return (CacheViewModel) this.viewModelDelegate.getValue();
    }

    public final void showScaffold(CacheEntry entry, Composer composer, int i) {
        composer.startRestartGroup(-1139640667);
        int i2 = (composer.changedInstance(entry) ? 4 : 2) | i | (composer.changedInstance(this) ? 256 : 128);
        // Same skip test as above, here for entry and this activity.
        if (composer.shouldExecute(i2 & 1, (i2 & 0x93) != 146)) {
            Modifier modifierFillMaxWidth = SizeModifiers.fillMaxWidth(NoopModifier.INSTANCE, 1.0F);
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = EmptyKeyHolder.EMPTY;
            if (objRememberedValue == empty) {
                // Remembered without keys, so the same callback is kept for the life of this slot.
                objRememberedValue = new ServiceProvider((byte) 7);
                composer.updateRememberedValue(objRememberedValue);
            }
            Callback callback = (Callback) objRememberedValue;
            boolean zChanged = composer.changedInstance(entry) | composer.changedInstance(this);
            Object objRememberedValue2 = composer.rememberedValue();
            // Rebuilt whenever entry or this activity instance changes, so the click handler never
            // keeps an old entry.
            if (zChanged || objRememberedValue2 == empty) {
                objRememberedValue2 = new CoroutineCallbackHelper(entry, this, (byte) 7);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Modifier modifier = ModifierFactory.fillWidth(CoroutineScopes.clickable(modifierFillMaxWidth, callback, (Callback) objRememberedValue2), 1.0F);
            ScaffoldFactory.Scaffold(ComposableLambdas.rememberComposableLambda(1402263555, new LambdaDispatcher(entry, (byte) 24), composer), modifier, null, null,
                    MapUiUtils.ITEM_ICON, ComposableLambdas.rememberComposableLambda(-1646311736, new ScaffoldLambda(entry, this), composer), null, composer,
                    221190, 460);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new ScaffoldLambda(this, entry, i);
        }
    }

    public final void showSelectableCard(boolean selected, long color, Callback content, Composer composer, int i, int i1) {
        composer.startRestartGroup(-1042985760);
        int i3 = ((i & 6) == 0 ? i | (composer.changed(selected) ? 4 : 2) : i) | ((i1 & 2) == 0 && composer.changed(color) ? 32 : 16);
        if (composer.shouldExecute(i3 & 1, (i3 & 0x93) != 146)) {
            composer.startDefaults();
            // When bit 0 of i is set and defaults are still valid, the caller's values are kept.
            // The color bits are dropped if the default was in use.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((i1 & 2) != 0) {
                    i3 &= ~0x70;
                }
            } else if ((i1 & 2) != 0) {
                // no color given: use the surface color of the current scheme
                color = ((ColorScheme) composer.consume(ColorSchemeKey.localColorScheme)).surface;
                i3 &= ~0x70;
            }
            composer.endDefaults();
            // Unselected cards are drawn at 38% opacity.
            float alpha = selected ? 1.0F : 0.38F;
            // Shifts selected's flag bits into the third argument's slot; for example, a changed
            // flag 4 becomes 4 << 6 = 256. The 0x380 mask keeps only those bits.
            CardComposables.SelectableCard(content, CoroutineScopes.alpha(NoopModifier.INSTANCE, alpha), selected, null, null,
                    ComposableLambdas.rememberComposableLambda(1154972030, new TimerLambda(color, (byte) 4), composer), composer,
                    0x180006 | i3 << 6 & 0x380, 56);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new SelectableCardLambda(this, selected, color, content, i, i1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityEnhancer.enableEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        ActivityContentLambda activityContentLambda = new ActivityContentLambda(this, (byte) 0);
        ActivityComposeHost.setContent(this, new ComposableContent(-744749394, true, activityContentLambda));
    }

    public ManageCachedDataActivity() {
        ViewModelLambda viewModelLambda = new ViewModelLambda(this, (byte) 0);
        this.viewModelDelegate = new ViewModelLazy(ViewModelClassRef.factory.getOrCreateKotlinClass(CacheViewModel.class), new ViewModelLambda(this, (byte) 1), viewModelLambda, new ViewModelLambda(this, (byte) 2));
    }
}
