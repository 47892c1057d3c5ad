/*
 * Message screen built with Compose, reading all of its state from a MessageListViewModel that is
 * resolved lazily. renderContent draws the detail pane for the selected message (date row,
 * divider, body), or a centered placeholder when none is selected. renderMessageItem draws one
 * clickable list row, and renderSheet wraps content in a PullToRefreshBox whose refreshing flag is
 * isSheetVisible. Each render method opens a restart group whose body is skipped when its inputs
 * read as unchanged, then registers a scope update so the runtime can rerun that method on its
 * own. deleteMessage removes a message from the in-memory list and clears the selection if needed,
 * then launches coroutines for removal on the IO dispatcher, pane navigation and the snackbar
 * step.
 */
package com.miberen.mapapp.messages;

import android.os.Bundle;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import java.util.ListIterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.Backgrounds;
import unnamed.BranchingLambda;
import unnamed.Clickables;
import unnamed.ComposableContent;
import unnamed.ComposeNodeHelper;
import unnamed.CoroutineLauncher;
import unnamed.DateFormats;
import unnamed.MaterialBridges;
import unnamed.MessageItem;
import unnamed.MessageItemContent;
import unnamed.MessageListContent;
import unnamed.MessageListContent2;
import unnamed.MessageListLambda;
import unnamed.MessageListViewModel;
import unnamed.MessagePanes;
import unnamed.MessageRemoveCoroutine;
import unnamed.PaddingModifiers;
import unnamed.ParcelableConverter;
import unnamed.PopUntilValueContinuation;
import unnamed.ResultSuspendable;
import unnamed.Sender;
import unnamed.ServiceProvider;
import unnamed.ShapeContentBlock;
import unnamed.TaskDispatcher;
import unnamed.UndoOrThumbnailCoroutine;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

public final class MessageListActivity extends ParcelableConverter {
    public static final int STABLE;

    /**
     * Resolved on the first getValue(). The suppliers follow ViewModelLazy's parameter order: the
     * one tagged 1 is the store producer, 0 the factory producer and 2 the creation-extras
     * producer.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(ViewModelClassRef.factory.kotlinClassOf(MessageListViewModel.class), new ViewModelSupplier(this, (byte) 1), new ViewModelSupplier(this, (byte) 0), new ViewModelSupplier(this, (byte) 2));

    /**
     * Assigned in onCreate before setContent. renderContent reads it for the date row and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public DateFormats dateUtils;

    static {
        STABLE = 0;
    }

    public final void renderContent(int changed, Composer composer) {
        Function2 start = ComposeUiNode.Companion.getSetModifier();
        Function2 resume = ComposeUiNode.Companion.getSetCompositeKeyHash();
        Function2 stop = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        Function2 pause = ComposeUiNode.Companion.getSetMeasurePolicy();
        composer.startRestartGroup(-1248744900);
        int dirty = changed | (composer.changed(this) ? 4 : 2);
        // dirty ORs the caller's flags with 4 when this instance changed, or 2 when it did not.
        // For example, changed=0 with an unchanged instance gives dirty=2, so (2 & 3) == 2 makes
        // the condition false; with bit 0 clear, the composer may skip the body.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            MessageItem message = this.getViewModel().selectedMessage.getValue();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Each branch has its own replace group key, so switching between detail and
            // placeholder replaces the subtree instead of reusing the other branch's slots.
            if (message != null) {
                composer.startReplaceGroup(1647583094);
                Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                androidx.compose.runtime.ProvidableCompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
                // Modifier order matters here. Full size and the surface background sit outside
                // verticalScroll and stay fixed, while the 16 padding is applied inside the scroll
                // and moves with the content.
                Modifier columnModifier = PaddingModifiers.paddingAll(ScrollKt.verticalScroll(Backgrounds.background(fillMaxSize, ColorSchemeKt.fromToken((ColorScheme) composer.consume(colorsKey), ColorSchemeKeyTokens.Surface), RectangleShapeKt.getRectangleShape()), ScrollKt.rememberScrollState(0, composer, 0, 1), true, androidx.compose.foundation.gestures.ScrollableDefaults.INSTANCE.flingBehavior(composer, 6), false), 16.0F);
                Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.getStart(), composer, 0);
                int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap currentMap = composer.getCurrentCompositionLocalMap();
                Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                ComposeUiNode.Companion.getClass();
                composer.startReusableNode();
                // On first composition the layout node is created from the shared constructor; on
                // recomposition the existing node is reused. The updates that follow then set its
                // measure policy, composition locals, key hash and modifier.
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.update(pause, composer, columnPolicy);
                ComposeNodeHelper.update(stop, composer, currentMap);
                ComposeNodeHelper.dispatchPair(hashCode, composer, resume, composer);
                ComposeNodeHelper.update(start, composer, columnMaterialized);
                // header row with the message date
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getBottom(), composer, 48);
                int rowHashCode = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap rowMap = composer.getCurrentCompositionLocalMap();
                // The row gets only the plain fillMaxSize modifier, without the column's
                // background, scroll or padding.
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.update(pause, composer, rowPolicy);
                ComposeNodeHelper.update(stop, composer, rowMap);
                ComposeNodeHelper.dispatchPair(rowHashCode, composer, resume, composer);
                ComposeNodeHelper.update(start, composer, rowMaterialized);
                DateFormats dateUtils = this.dateUtils;
                if (dateUtils == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dateUtils");
                    throw null;
                }
                String date = dateUtils.formatDate(message.getTime());
                TextStyle labelStyle = composer.consume(TypographyKt.getLocalTypography()).getLabelMedium();
                Sender.text(date, null, ColorSchemeKt.fromToken((ColorScheme) composer.consume(colorsKey), ColorSchemeKeyTokens.OnSurface), 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131066);
                // Closes the row, so the divider and body that follow become children of the
                // column, not of the row.
                composer.endNode();
                MessagePanes.divider(PaddingModifiers.paddingSymmetric(Modifier.Companion, 0.0F, 12.0F, 1), 0.0F, 0L, composer, 6, 6);
                String body = message.getContent();
                long bodyColor = ColorSchemeKt.fromToken((ColorScheme) composer.consume(colorsKey), ColorSchemeKeyTokens.OnSurfaceVariant);
                long fontSize = MessagePanes.sp(16);
                long lineHeight = MessagePanes.sp(22);
                // The body carries its color, size and line height in an explicit TextStyle built
                // from bodyColor, fontSize and lineHeight, rather than in a theme typography
                // entry.
                Sender.text(body, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, MessagePanes.textStyle(bodyColor, fontSize, lineHeight), composer, 0, 0, 131070);
                // Closes the column node. Each startReusableNode must be matched by exactly one
                // endNode, or the node tree nesting goes out of step.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // Placeholder branch: a full-size box with center alignment holds the fixed text.
                composer.startReplaceGroup(1648757963);
                Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap currentMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                ComposeUiNode.Companion.getClass();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.update(pause, composer, boxPolicy);
                ComposeNodeHelper.update(stop, composer, currentMap);
                ComposeNodeHelper.dispatchPair(hashCode, composer, resume, composer);
                ComposeNodeHelper.update(start, composer, materialized);
                TextStyle bodyStyle = composer.consume(TypographyKt.getLocalTypography()).getBodyLarge();
                Sender.text("No messages selected", null, ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.OnSurface), 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle,
                        composer, 6, 0, 131066);
                composer.endNode();
                composer.endReplaceGroup();
            }
        } else {
            // The inputs are unchanged and skipping is allowed, so the output from the previous
            // pass is kept as it is.
            composer.skipToGroupEnd();
        }
        // A non-null scope means the group can be restarted. MessageListLambda then reruns
        // renderContent alone with the same changed flags.
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new MessageListLambda(this, changed));
        }
    }

    public final void renderSheet(CoroutineScope source, ThreePaneScaffoldNavigator sheetState, SnackbarHostState holder, Composer composer, int changed) {
        composer.startRestartGroup(310928501);
        int dirty = changed | (composer.changed(source) ? 4 : 2) | (composer.changed(sheetState) ? 32 : 16) | (composer.changed(this) ? 2048 : 1024);
        // Bit pairs per input are 4/2 for source, 32/16 for sheetState and 2048/1024 for this;
        // holder is not compared, so its slot (128) comes only from the caller's changed value.
        // The body is skipped only when the masked value equals 1170 = 1024+128+16+2, meaning
        // every slot reads as unchanged and bit 0 is clear.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Object[] inputs = new Object[0];
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The initializer is stored the first time the slot is empty and taken from the slot
            // on later passes, so it is built only once.
            if (remembered == empty) {
                remembered = new ServiceProvider((byte) 29);
                composer.updateRememberedValue(remembered);
            }
            Function0<PullToRefreshStateImpl> init = (Function0<PullToRefreshStateImpl>) remembered;
            // rememberSaveable with the pull state's Saver keeps the indicator state across
            // activity recreation. With an empty inputs array, no key change ever resets it.
            PullToRefreshStateImpl saved = RememberSaveableKt.rememberSaveable(inputs, PullToRefreshStateImpl.Companion.getSaver(), null, init, composer, 384, 4);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // Passed as PullToRefreshBox's first argument, its refreshing flag, so the indicator
            // shows while this value is true.
            boolean visible = this.getViewModel().isSheetVisible.getValue();
            boolean thisChanged = composer.changedInstance(this);
            Object onDismiss = composer.rememberedValue();
            // The refresh callback is rebuilt when this instance changes; otherwise it is reused
            // from the slot.
            if (thisChanged || onDismiss == empty) {
                onDismiss = new TaskDispatcher(this, (byte) 15);
                composer.updateRememberedValue(onDismiss);
            }
            // The content lambda captures source, sheetState and holder, so the content inside the
            // box can reach the coroutine scope, the navigator and the snackbar host.
            PullToRefreshKt.PullToRefreshBox(visible, (Function0) onDismiss, fillMaxSize, saved, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1799830875, true, new MessageListContent2(this, source, sheetState, holder, (byte) 0), composer, 54),
                    composer, 1573248, 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new MessageListContent(this, source, sheetState, holder, changed));
        }
    }

    public final void renderMessageItem(MessageItem item, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(-1324076366);
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16) | (composer.changedInstance(this) ? 256 : 128);
        // Slots are 4/2 for item, 32/16 for onClick and 256/128 for this. 0x93 keeps the unchanged
        // bits 2, 16 and 128 plus bit 0, so the body is skipped only when the masked value is 146.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Modifier padded = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 12.0F);
            // This is true only when onClick was reported changed. For example, dirty 0x92 masks
            // to 0x10, so the remembered wrapper is reused rather than rebuilt.
            int clickChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (clickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = new ResultSuspendable(onClick, (byte) 5);
                composer.updateRememberedValue(remembered);
            }
            // The whole padded, full-width row is the click target; its children are centered
            // vertically.
            Modifier clickable = Clickables.clickable(padded, false, null, (Function0) remembered, 15);
            MeasurePolicy policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 0);
            int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, clickable);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentMap);
            Integer hash = hashCode;
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hash);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // listItem receives three composable slots built from the item, each remembered under
            // its own key, and null for the other slots.
            MaterialBridges.listItem((Function2) ComposableLambdaKt.rememberComposableLambda(854807262, true, new MessageItemContent(item, (byte) 0), composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1140495460, true, new BranchingLambda(this, item, (byte) 12), composer, 54),
                    null, (Function2) ComposableLambdaKt.rememberComposableLambda(1159169114, true, new MessageItemContent(item, (byte) 1), composer, 54), null, null, composer, 24966, 490);
            // Closes the row node opened above, which holds the list item.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ShapeContentBlock(this, item, onClick, changed, (byte) 12));
        }
    }

    public final void deleteMessage(MessageItem item, CoroutineScope source, ThreePaneScaffoldNavigator sheetState, SnackbarHostState holder) {
        MessageItem selected = this.getViewModel().selectedMessage.getValue();
        boolean wasSelected;
        // Captured before the list and the selection change below. After select(null) this check
        // would always fail, and the pane would never be popped.
        if (selected != null && selected.getId() == item.getId()) {
            wasSelected = true;
        } else {
            wasSelected = false;
        }
        MessageListViewModel viewModel = this.getViewModel();
        long id = item.getId();
        SnapshotStateList messages = viewModel.messages;
        // Linear search for the first message with this id; for example, ids [5, 7, 9] with id 7
        // give index 1. No match leaves index at -1 and removes nothing, and any later duplicates
        // stay in the list.
        ListIterator iterator = messages.listIterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (((MessageItem) iterator.next()).getId() == id) {
                break;
            }
            index++;
        }
        if (index != -1) {
            messages.remove(index);
        }
        MessageItem current = viewModel.selectedMessage.getValue();
        if (current != null && current.getId() == id) {
            // Clearing the selection makes renderContent fall back to the placeholder.
            viewModel.select(this, null);
        }
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        kotlin.coroutines.CoroutineContext io = Dispatchers.getIO();
        // Runs MessageRemoveCoroutine on the IO dispatcher in the view model's scope, so it is
        // tied to the view model's lifetime rather than to the composition scope in source.
        CoroutineLauncher.launch(scope, io, null, new MessageRemoveCoroutine(viewModel, item, (byte) 0), 2);
        // Navigates back only when the deleted message was the one shown and the navigator has a
        // pane to go back to.
        if (wasSelected && MessagePanes.canNavigateBack(sheetState)) {
            CoroutineLauncher.launch(source, null, null, new PopUntilValueContinuation(sheetState), 3);
        }
        // Launched last in source with the snackbar holder, the removed item and its former index,
        // which is -1 when the item was not in the list.
        CoroutineLauncher.launch(source, null, null, new UndoOrThumbnailCoroutine((byte) 0, holder, this, item, index), 3);
    }

    /**
     * ViewModelLazy keeps the instance after the first call, so every call returns the same view
     * model.
     */
    public final MessageListViewModel getViewModel() {
        return (MessageListViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityEnhancer.enhance(this);
        // Created before setContent, so dateUtils already exists when renderContent first runs.
        this.dateUtils = new DateFormats(this);
        MessageListLambda content = new MessageListLambda(this, (byte) 0);
        ActivityComposeHost.setContent(this, new ComposableContent(-968657503, true, content));
    }
}
