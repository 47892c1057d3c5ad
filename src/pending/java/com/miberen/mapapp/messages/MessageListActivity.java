package com.miberen.mapapp.messages;

import android.os.Bundle;

import java.util.ListIterator;

import unnamed.DateFormats;
import unnamed.ShapeContentBlock;
import unnamed.JsonUtils;
import unnamed.ContentSource;
import unnamed.MessageListLambda;
import unnamed.ComposableLambdas;
import unnamed.SnapshotStateList;
import unnamed.Dispatchers;
import unnamed.Intrinsics;
import unnamed.SheetContentLambda;
import unnamed.ModifierUtils;
import unnamed.DefaultProvider;
import unnamed.MessageListContent;
import unnamed.Composer;
import unnamed.ComposableContent;
import unnamed.Callback;
import unnamed.MessageItemContent;
import unnamed.ShapeMapState;
import unnamed.Painters;
import unnamed.ServiceProvider;
import unnamed.Helpers;
import unnamed.ModifierFactory;
import unnamed.ComposeDefaults;
import unnamed.CoroutineScopes;
import unnamed.ValueCollector;
import unnamed.CoroutineContext;
import unnamed.Bundle2;
import unnamed.CenterAlignment;
import unnamed.CoroutineLauncher;
import unnamed.UndoOrThumbnailCoroutine;
import unnamed.ViewModelSourceLambda;
import unnamed.ColorScheme;
import unnamed.ResourceUtils;
import unnamed.MessageRemoveCoroutine;
import unnamed.TaskDispatcher;
import unnamed.ComposerKey;
import unnamed.MessageListViewModel;
import unnamed.ColorSchemeKey;
import unnamed.MutexStateHolder;
import unnamed.Decoder;
import unnamed.ComposerEmpty;
import unnamed.ParcelableConverter;
import unnamed.ActivityEnhancer;
import unnamed.EmptyMarker;
import unnamed.Dispatcher2;
import unnamed.ActivityComposeHost;
import unnamed.Alignment2;
import unnamed.LazyFactory2;
import unnamed.ResultSuspendable;
import unnamed.HorizontalAlignment2;
import unnamed.Arrangement;
import unnamed.ViewAnimations;
import unnamed.PopUntilValueContinuation;
import unnamed.NoopModifier;
import unnamed.Settings2;
import unnamed.ComposeNodeHelper;
import unnamed.RememberFactory;
import unnamed.ViewModelKt;
import unnamed.ScopeUpdate;
import unnamed.ViewModelClassRef;
import unnamed.TextStyleKey;
import unnamed.Lists3;
import unnamed.ComposeRememberedState;
import unnamed.Typography;
import unnamed.IntrinsicMeasurePolicy;
import unnamed.Modifier3;
import unnamed.BundleBuilder;
import unnamed.Applier;
import unnamed.Sender;
import unnamed.ThemeLocal;
import unnamed.MessageItem;
import unnamed.ValueHolder22;
import unnamed.CoroutineScope2;

/**
 * Activity that shows the message list and the detail of the selected message, backed by a
 * MessageListViewModel obtained lazily through the viewModel holder.
 */
public final class MessageListActivity extends ParcelableConverter {
    public static final int STABLE;

    public final BundleBuilder viewModel = new BundleBuilder(ViewModelClassRef.INSTANCE.getOrCreateKotlinClass(MessageListViewModel.class), new ViewModelSourceLambda(this, (byte) 1), new ViewModelSourceLambda(this, (byte) 0), new ViewModelSourceLambda(this, (byte) 2));

    public DateFormats dateUtils;

    static {
        STABLE = 0;
    }

    /**
     * Draws the detail pane: the selected message's date, a divider and its body, or a centered
     * placeholder text when no message is selected.
     */
    public final void renderContent(int i, Composer composer) {
        ComposerKey start = ViewAnimations.Start;
        ComposerKey resume = ViewAnimations.Resume;
        ComposerKey stop = ViewAnimations.Stop;
        ComposerKey pause = ViewAnimations.Pause;
        composer.startRestartGroup(-1248744900);
        // Bit 4 marks this activity as changed and 2 as unchanged. When the low bits read exactly
        // 2 and bit 1 is clear, nothing changed and the body is skipped.
        int changed = i | (composer.changed(this) ? 4 : 2);
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            MessageItem message = (MessageItem) this.getViewModel().selectedMessage.getValue();
            DefaultProvider constructor = Applier.CONSTRUCTOR;
            // The two branches use different replace-group keys, so switching between a selected
            // message and none swaps the whole subtree instead of reusing nodes.
            if (message != null) {
                composer.startReplaceGroup(1647583094);
                CenterAlignment fillMaxSize = ModifierFactory.CENTER;
                TextStyleKey colorsKey = ColorSchemeKey.INSTANCE;
                Modifier3 columnModifier = Decoder.padding(ModifierUtils.verticalScroll(Decoder.background(fillMaxSize, ((ColorScheme) composer.consume(colorsKey)).surface, Lists3.DEFAULT_SHAPE), ModifierUtils.rememberScrollState(composer), true), 16.0F);
                HorizontalAlignment2 top = Arrangement.TOP;
                ComposeRememberedState columnPolicy = RememberFactory.rememberRowPolicy(top, Alignment2.CenterVertically, composer, 0);
                int hashCode = Long.hashCode(composer.compositeKeyHash);
                Bundle2 currentMap = composer.getCurrentRef();
                Modifier3 columnMaterialized = Intrinsics.materialize(composer, columnModifier);
                ComposeDefaults.defaultInstance.getClass();
                composer.startDefaults();
                // A node is created only on first insertion; on recomposition the existing node is
                // reused and only its properties are set again below.
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.set(pause, composer, columnPolicy);
                ComposeNodeHelper.set(stop, composer, currentMap);
                Helpers.dispatchPair(hashCode, composer, resume, composer);
                ComposeNodeHelper.set(start, composer, columnMaterialized);
                // header row with the message date
                ComposeRememberedState rowPolicy = RememberFactory.rememberRowPolicy(top, Alignment2.Bottom, composer, 48);
                int rowHashCode = Long.hashCode(composer.compositeKeyHash);
                Bundle2 rowMap = composer.getCurrentRef();
                Modifier3 rowMaterialized = Intrinsics.materialize(composer, fillMaxSize);
                composer.startDefaults();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.set(pause, composer, rowPolicy);
                ComposeNodeHelper.set(stop, composer, rowMap);
                Helpers.dispatchPair(rowHashCode, composer, resume, composer);
                ComposeNodeHelper.set(start, composer, rowMaterialized);
                DateFormats dateUtils = this.dateUtils;
                // The date formatter is assigned in onCreate. If this body ran before that, it
                // would throw instead of drawing with a null formatter.
                if (dateUtils == null) {
                    Intrinsics.throwUninitializedProperty("dateUtils");
                    throw null;
                }
                String date = dateUtils.format(message.date);
                Settings2 labelStyle = ((Typography) composer.consume(ThemeLocal.INSTANCE)).labelMedium;
                Sender.send(date, null, ((ColorScheme) composer.consume(colorsKey)).onSurface, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131066);
                // Closes the header row. The following endGroup(true) closes the column, and
                // endGroup(false) closes the replace group, so this order must match the opens
                // above.
                composer.endGroup(true);
                Intrinsics.divider(Decoder.paddingSymmetric(NoopModifier.INSTANCE, 0.0F, 12.0F, 1), 0.0F, 0L, composer, 6, 6);
                String body = message.body;
                long bodyColor = ((ColorScheme) composer.consume(colorsKey)).onSurfaceVariant;
                long fontSize = JsonUtils.sp(16);
                long lineHeight = JsonUtils.sp(22);
                // Body text uses 16sp font and a 22sp line height, giving a ratio of 1.375 for
                // readable multi-line messages.
                ResourceUtils.text(body, null, 0L, 0, new Settings2(bodyColor, fontSize, null, 0L, 5, 0, lineHeight, 16613372), 0, false, 0L, 0L, 0L, false, composer, 0);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1648757963);
                CenterAlignment fillMaxSize = ModifierFactory.CENTER;
                IntrinsicMeasurePolicy boxPolicy = Painters.boxMeasure(Alignment2.Center, false);
                int hashCode = Long.hashCode(composer.compositeKeyHash);
                Bundle2 currentMap = composer.getCurrentRef();
                Modifier3 materialized = Intrinsics.materialize(composer, fillMaxSize);
                ComposeDefaults.defaultInstance.getClass();
                composer.startDefaults();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.set(pause, composer, boxPolicy);
                ComposeNodeHelper.set(stop, composer, currentMap);
                Helpers.dispatchPair(hashCode, composer, resume, composer);
                ComposeNodeHelper.set(start, composer, materialized);
                Settings2 bodyStyle = ((Typography) composer.consume(ThemeLocal.INSTANCE)).bodyLarge;
                Sender.send("No messages selected", null, ((ColorScheme) composer.consume(ColorSchemeKey.INSTANCE)).onSurface, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle,
                        composer, 6, 0, 131066);
                composer.endGroup(true);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing was read that could invalidate this scope.
        // Otherwise the lambda re-invokes renderContent with the same flags.
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new MessageListLambda(this, i);
        }
    }

    /**
     * Shows the bottom sheet whose visibility follows the view model's isSheetVisible flag; its
     * content is drawn by SheetContentLambda with the given scope, sheet state and holder.
     */
    public final void renderSheet(ContentSource source, ShapeMapState sheetState, MutexStateHolder holder, Composer composer, int i) {
        composer.startRestartGroup(310928501);
        int changed = i | (composer.changed(source) ? 4 : 2) | (composer.changedValue(sheetState) ? 32 : 16) | (composer.changed(this) ? 2048 : 1024);
        // Mask 0x493 covers the low bits of each parameter slot. 1170 (0x492) means every slot
        // reports unchanged with bit 1 clear, so the call is skipped.
        if (composer.shouldExecute(changed & 1, (changed & 0x493) != 1170)) {
            Object[] inputs = new Object[0];
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // The initializer for the saveable state is created only once per composition slot. It
            // must not be rebuilt each pass, or it would count as a new input.
            if (remembered == empty) {
                remembered = new ServiceProvider((byte) 29);
                composer.updateRememberedValue(remembered);
            }
            Callback init = (Callback) remembered;
            ValueHolder22 saved = (ValueHolder22) JsonUtils.rememberSaveable(inputs, ValueHolder22.Saver, init, composer, 384);
            CenterAlignment fillMaxSize = ModifierFactory.CENTER;
            boolean visible = (Boolean) this.getViewModel().isSheetVisible.getValue();
            boolean thisChanged = composer.changed(this);
            Object onDismiss = composer.rememberedValue();
            // The dismiss callback captures this activity, so it is rebuilt when the activity
            // instance changes, not only on first composition.
            if (thisChanged || onDismiss == empty) {
                onDismiss = new TaskDispatcher(this, (byte) 15);
                composer.updateRememberedValue(onDismiss);
            }
            LazyFactory2.showSheet(visible, (Callback) onDismiss, fillMaxSize, saved, null, null, ComposableLambdas.composableLambda(1799830875, new SheetContentLambda(this, source, sheetState, holder, (byte) 0), composer),
                    composer, 1573248);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new MessageListContent(this, source, sheetState, holder, i);
        }
    }

    /**
     * Draws one clickable list row for a message, with its leading, trailing and supporting
     * content provided by separate composable lambdas.
     */
    public final void renderMessageItem(MessageItem item, Callback onClick, Composer composer, int i) {
        composer.startRestartGroup(-1324076366);
        int changed = i | (composer.changed(item) ? 4 : 2) | (composer.changed(onClick) ? 32 : 16) | (composer.changed(this) ? 256 : 128);
        if (composer.shouldExecute(changed & 1, (changed & 0x93) != 146)) {
            Modifier3 padded = Decoder.padding(ModifierFactory.fillMaxWidth(NoopModifier.INSTANCE, 1.0F), 12.0F);
            // The value 32 in bits 0x70 means onClick changed, so the remembered click wrapper is
            // rebuilt to capture the new callback.
            int clickChanged = (changed & 0x70) == 32 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (clickChanged != 0 || remembered == ComposerEmpty.EMPTY) {
                remembered = new ResultSuspendable(onClick, (byte) 5);
                composer.updateRememberedValue(remembered);
            }
            Modifier3 clickable = CoroutineScopes.clickable(padded, false, null, (Callback) remembered, 15);
            ComposeRememberedState policy = RememberFactory.rememberRowPolicy(Arrangement.TOP, Alignment2.CenterVertically, composer, 0);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            Bundle2 currentMap = composer.getCurrentRef();
            Modifier3 materialized = Intrinsics.materialize(composer, clickable);
            ComposeDefaults.defaultInstance.getClass();
            composer.startDefaults();
            if (composer.inserting) {
                composer.createNode(Applier.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.set(ViewAnimations.Pause, composer, policy);
            ComposeNodeHelper.set(ViewAnimations.Stop, composer, currentMap);
            Integer hash = hashCode;
            ComposeNodeHelper.set(ViewAnimations.Resume, composer, hash);
            ComposeNodeHelper.applyPending(composer);
            ComposeNodeHelper.set(ViewAnimations.Start, composer, materialized);
            LazyFactory2.scaffold(ComposableLambdas.composableLambda(854807262, new MessageItemContent(item, (byte) 0), composer), null, ComposableLambdas.composableLambda(-1140495460, new ValueCollector(this, item, (byte) 12), composer),
                    null, ComposableLambdas.composableLambda(1159169114, new MessageItemContent(item, (byte) 1), composer), null, null, composer, 24966, 490);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ShapeContentBlock(this, item, onClick, i, (byte) 12);
        }
    }

    /**
     * Removes a message: drops it from the in-memory list and clears the selection if it was
     * selected. It then deletes it in the background, closes an open sheet that showed it, and
     * offers an undo through the holder.
     */
    public final void deleteMessage(MessageItem item, ContentSource source, ShapeMapState sheetState, MutexStateHolder holder) {
        MessageItem selected = (MessageItem) this.getViewModel().selectedMessage.getValue();
        // Captured before the list and selection change, because the selection is cleared below
        // and the sheet decision needs the old value.
        boolean wasSelected;
        if (selected != null && selected.id == item.id) {
            wasSelected = true;
        } else {
            wasSelected = false;
        }
        MessageListViewModel viewModel = this.getViewModel();
        long id = item.id;
        SnapshotStateList messages = viewModel.messages;
        ListIterator iterator = messages.listIterator();
        int index = 0;
        // Linear search by id. index stays -1 when the item is not in the list; the undo job still
        // receives that -1.
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (((MessageItem) iterator.next()).id == id) {
                break;
            }
            index++;
        }
        // Duplicate ids are not expected; only the first match is removed.
        if (index != -1) {
            messages.remove(index);
        }
        MessageItem current = (MessageItem) viewModel.selectedMessage.getValue();
        if (current != null && current.id == id) {
            viewModel.select(this, null);
        }
        CoroutineScope2 scope = ViewModelKt.getViewModelScope(viewModel);
        CoroutineContext io = Dispatchers.IO;
        // Persistent removal runs in the view model's scope, so it continues even if the UI scope
        // in source is cancelled.
        CoroutineLauncher.launch(scope, Dispatcher2.INSTANCE, null, new MessageRemoveCoroutine(viewModel, item, null, (byte) 0), 2);
        // The sheet is closed only when it showed the deleted message; deleting another row leaves
        // an open sheet alone.
        if (wasSelected && ShapeMapState.isOpen(sheetState)) {
            CoroutineLauncher.launch(source, null, null, new PopUntilValueContinuation(sheetState, null, (byte) 2), 3);
        }
        // The original index is passed so an undo can put the message back at its former position.
        CoroutineLauncher.launch(source, null, null, new UndoOrThumbnailCoroutine(holder, this, item, index, null, (byte) 0), 3);
    }

    public final MessageListViewModel getViewModel() {
        return (MessageListViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityEnhancer.enhance(this);
        // Must be set before setContent, because renderContent throws when dateUtils is still
        // unset.
        this.dateUtils = new DateFormats(this);
        MessageListLambda content = new MessageListLambda(this, (byte) 0);
        ActivityComposeHost.setContent(this, new ComposableContent(-968657503, true, content));
    }
}
