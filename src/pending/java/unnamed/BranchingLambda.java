/*
 * Dispatches one two-argument function over many unrelated jobs: kind picks a branch, and first
 * and second carry the values that branch was built with. Most branches treat input as the
 * Composer and changed as an Integer of change flags. They call N with bit 0 and with whether the
 * low two bits differ from 2, then either draw their content or call Q. Other branches reuse the
 * same signature for non-compose work: kind 8 measures, 13 runs a measure block, 15 moves an
 * offset, 16 rewrites list entries, and 22 and the default show a text menu. Only kind 8 returns
 * something other than Unit.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.miberen.mapapp.jpc.ManageCachedDataActivity;
import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;
import com.miberen.mapapp.messages.MessageListActivity;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.mapapp.wizard.JPCImportShapeActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;

public final class BranchingLambda implements Function2 {
    /**
     * Branch selector, read on every invoke. Values not matched by any case run the default
     * branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    public BranchingLambda(Object first, Object second, int index, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public BranchingLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object input, Object changed) {
        boolean bOff = false;
        switch (this.kind) {
            case 0:
                JPCCurrentlyRunningTasksActivity activity = (JPCCurrentlyRunningTasksActivity) this.first;
                Context context = (Context) this.second;
                Composer composer = (Composer) input;
                int intValue = (Integer) changed;
                int i = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                // N gets bit 0 of the flags and whether the low two bits differ from 2. When it
                // returns false the body is not run and Q is called instead. With flags 2 the
                // second argument is false; with 1 or 3 it is true.
                if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : bOff)) {
                    activity.getViewModel();
                    // getClass on context and on str throws on null, so both act as non-null
                    // checks before the string is fetched and drawn.
                    context.getClass();
                    String str = context.getString(R.string.long_running_tasks);
                    str.getClass();
                    Sender.text(str, Decoder.padding(NoopModifier.INSTANCE, 16.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            case 1:
                MutableHolder holder = (MutableHolder) this.first;
                JPCImportMultipleShapesActivity importShapesActivity = (JPCImportMultipleShapesActivity) this.second;
                Composer composer2 = (Composer) input;
                int intValue2 = (Integer) changed;
                int i2 = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                if (composer2.N(intValue2 & 1, (intValue2 & 3) != 2 ? true : bOff)) {
                    // Draws a full-width card padded by 16 with corner radius 16. Its content is a
                    // ComposeContentLambda of kind 5, cached through rememberCachedValue under the
                    // given key.
                    GlobalState.card(Decoder.paddingAll(ModifierFactory.fillWidth(NoopModifier.INSTANCE, 1.0f), 16.0f), DimensionFactory.rounded(16.0f), null, null, ComposableLambdas.rememberCachedValue(754435216, new ComposeContentLambda(holder, importShapesActivity, (byte) 5), composer2), composer2, 196614, 28);
                } else {
                    composer2.Q();
                }
                return Unit.INSTANCE;
            case 2:
                JPCImportMultipleShapesActivity importShapesActivity2 = (JPCImportMultipleShapesActivity) this.first;
                ShapeToImport shapeToImport = (ShapeToImport) this.second;
                Composer composer3 = (Composer) input;
                int intValue3 = (Integer) changed;
                int i3 = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                if (composer3.N(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // The tile is drawn as selected when the view model's selectedShapes contains
                    // this shape.
                    boolean contains = importShapesActivity2.getViewModel().selectedShapes.contains(shapeToImport);
                    // The bitwise | makes both h and f run, even when the first one already
                    // returned true.
                    boolean needsUpdate = composer3.h(importShapesActivity2) | composer3.f(shapeToImport);
                    Object callback = composer3.K();
                    // The handler is rebuilt and passed to f0 when either check reports a change
                    // or K returns ComposerEmpty.EMPTY. Otherwise the object from K is reused.
                    if (needsUpdate || callback == ComposerEmpty.EMPTY) {
                        callback = new ActionHandler2(importShapesActivity2, shapeToImport, (byte) 0);
                        composer3.f0(callback);
                    }
                    TileComposables.drawTile(contains, (Function) callback, null, false, null, composer3, 0, 124);
                } else {
                    composer3.Q();
                }
                return Unit.INSTANCE;
            case 3:
                MutableHolder holder2 = (MutableHolder) this.first;
                JPCImportShapeActivity importShapeActivity = (JPCImportShapeActivity) this.second;
                Composer composer4 = (Composer) input;
                int intValue4 = (Integer) changed;
                int i4 = JPCImportShapeActivity.INITIAL_STATE;
                if (composer4.N(intValue4 & 1, (intValue4 & 3) != 2)) {
                    // holder2 is applied to the modifier through Lists2.paddedBy before the field
                    // uses it. The field's value is the view model's nameState.
                    Modifier3 nestedContentChildrenModifier = Lists2.paddedBy(NoopModifier.INSTANCE, holder2);
                    String str2 = (String) importShapeActivity.getViewModel().nameState.getValue();
                    boolean needsUpdate2 = composer4.h(importShapeActivity);
                    Object callback2 = composer4.K();
                    // Only h on the activity decides the rebuild, so the ImportCallback follows
                    // the activity instance and nothing else.
                    if (needsUpdate2 || callback2 == ComposerEmpty.EMPTY) {
                        callback2 = new ImportCallback(importShapeActivity, (byte) 0);
                        composer4.f0(callback2);
                    }
                    TextFields.textField(str2, (Function) callback2, nestedContentChildrenModifier, false, null, CoroutineLauncher.options, null, null, null, false, 0, 0, null, null, composer4, 1572864, 0, 8388536);
                } else {
                    composer4.Q();
                }
                return Unit.INSTANCE;
            case 4:
                Function function = (Function) this.first;
                Brush2 brush2 = (Brush2) this.second;
                Composer composer5 = (Composer) input;
                int intValue5 = (Integer) changed;
                if (composer5.N(intValue5 & 1, (intValue5 & 3) != 2 ? true : bOff)) {
                    // The callback is rebuilt only when f reports that the function changed.
                    // brush2 is captured by the first ResultSupplier3 built for that function.
                    boolean needsUpdate3 = composer5.f(function);
                    Object callback3 = composer5.K();
                    if (needsUpdate3 || callback3 == ComposerEmpty.EMPTY) {
                        callback3 = new ResultSupplier3(function, brush2, (byte) 1);
                        composer5.f0(callback3);
                    }
                    // The third argument is the negation of StringUtils.isBlank on the text
                    // reached through brush2's current TextFieldValue, read fresh on each run.
                    MapUiUtils.ShadowedSurfaceWithBorder((Callback) callback3, null, !StringUtils.isBlank(((TextFieldValue) brush2.getValue()).a.b), null, null, null, LoadCallback.buttonContent, composer5, 805306368, 506);
                } else {
                    composer5.Q();
                }
                return Unit.INSTANCE;
            case 5:
                MutableHolder holder3 = (MutableHolder) this.first;
                Brush2 brush22 = (Brush2) this.second;
                Composer composer6 = (Composer) input;
                int intValue6 = (Integer) changed;
                if (composer6.N(intValue6 & 1, (intValue6 & 3) != 2 ? true : bOff)) {
                    TextFieldValue textFieldValue = (TextFieldValue) brush22.getValue();
                    Modifier3 nestedContentChildrenModifier2 = Lists2.paddedBy(NoopModifier.INSTANCE, holder3);
                    Object callback4 = composer6.K();
                    // This StateUpdater has no change check. It is built once, when K first
                    // returns ComposerEmpty.EMPTY, and keeps the brush22 it captured then.
                    if (callback4 == ComposerEmpty.EMPTY) {
                        callback4 = new StateUpdater(brush22, (byte) 7);
                        composer6.f0(callback4);
                    }
                    // The field shows brush22's TextFieldValue and sends edits to that
                    // StateUpdater. holder3 is applied to its modifier through Lists2.paddedBy.
                    TextFields.valueTextField(textFieldValue, (Function) callback4, nestedContentChildrenModifier2, false, null, LoadCallback.fieldContent, null, null, null, null, true, 0, 0, null, null, composer6, 1572912, 12582912, 8257464);
                } else {
                    composer6.Q();
                }
                return Unit.INSTANCE;
            case 6:
                SourceHolder sourceHolder = (SourceHolder) this.first;
                Function2 function2 = (Function2) this.second;
                Composer composer7 = (Composer) input;
                int intValue7 = (Integer) changed;
                if (composer7.N(intValue7 & 1, (intValue7 & 3) != 2)) {
                    // activeState decides the path. When it is true, function2 draws its content
                    // with the same composer and flags 0. When it is false, the group is handled
                    // below without drawing anything.
                    Boolean bool = (Boolean) sourceHolder.activeState.getValue();
                    boolean active = bool.booleanValue();
                    composer7.Y(bool);
                    boolean groupChanged = composer7.g(active);
                    if (active) {
                        function2.invoke(composer7, 0);
                    } else {
                        // On the inactive path, a non-zero l fails with the given message before
                        // any other step.
                        if (composer7.l != 0) {
                            RuntimeErrors.fail("No nodes can be emitted before calling deactivateToEndGroup");
                        }
                        // Nothing below runs when S is set. Otherwise, a group for which g
                        // returned true has its pending changes flushed and a DEACTIVATE operation
                        // pushed. The entries of s from the reader's groupStart to groupEnd are
                        // then removed and the reader skips the group. A group for which g
                        // returned false calls P instead.
                        if (!composer7.S) {
                            if (groupChanged) {
                                GroupReader reader = composer7.G;
                                int groupStart = reader.groupStart;
                                int groupEnd = reader.groupEnd;
                                ChangeRecorder recorder = composer7.M;
                                recorder.getClass();
                                recorder.flushPending(false);
                                recorder.writer.changes.push(Operations.DEACTIVATE);
                                Lists3.removeRange(composer7.s, groupStart, groupEnd);
                                composer7.G.skipCurrentGroup();
                            } else {
                                composer7.P();
                            }
                        }
                    }
                    // Both the active and the inactive path reach this check. When y is set and
                    // the reader's parent equals z, z goes back to -1 and y is cleared. p(false)
                    // follows in every case.
                    if (composer7.y) {
                        GroupReader reader2 = composer7.G;
                        if (reader2.parent == composer7.z) {
                            composer7.z = -1;
                            composer7.y = false;
                        }
                    }
                    composer7.p(false);
                } else {
                    composer7.Q();
                }
                return Unit.INSTANCE;
            case 7:
                DetailPrefetcher detailPrefetcher = (DetailPrefetcher) this.first;
                SlotHolder slotHolder = (SlotHolder) this.second;
                Composer composer8 = (Composer) input;
                int intValue8 = (Integer) changed;
                if (composer8.N(intValue8 & 1, (intValue8 & 3) != 2)) {
                    // The item list is fetched fresh from itemsFactory, so the index remembered in
                    // slotHolder may be stale.
                    KeyedItems items = (KeyedItems) detailPrefetcher.itemsFactory.get();
                    int i6 = slotHolder.index;
                    Object key = slotHolder.key;
                    // The cached index is trusted only if it is in range and its key still
                    // matches; the range test comes first, so keyAt never gets an index past the
                    // end. Otherwise the key is looked up again and a found position is stored.
                    // For example, index 5 with 4 items goes to indexOf(key), and if the key is
                    // now at 2, slotHolder.index becomes 2. A -1 result leaves the stored index as
                    // it was.
                    if (i6 >= items.itemCount() || !items.keyAt(i6).equals(key)) {
                        i6 = items.indexOf(key);
                        if (i6 != -1) {
                            slotHolder.index = i6;
                        }
                    }
                    // A found item is drawn by ArgUtils.renderItem with the prefetcher's
                    // stateHolder, and a missing one draws nothing. Each path calls W with its own
                    // number before p(false).
                    if (i6 != -1) {
                        composer8.W(-1664741271);
                        ArgUtils.renderItem(items, detailPrefetcher.stateHolder, i6, slotHolder.key, composer8, 0);
                        composer8.p(false);
                    } else {
                        composer8.W(-1664505826);
                        composer8.p(false);
                    }
                    // keyedEffect runs with the current key and a SwitchLambda of kind 11 over
                    // slotHolder. The SwitchLambda is rebuilt only when h reports that slotHolder
                    // changed.
                    boolean needsUpdate4 = composer8.h(slotHolder);
                    Object callback5 = composer8.K();
                    if (needsUpdate4 || callback5 == ComposerEmpty.EMPTY) {
                        callback5 = new SwitchLambda(slotHolder, (byte) 11);
                        composer8.f0(callback5);
                    }
                    Decoder.keyedEffect(key, (Function) callback5, composer8);
                } else {
                    composer8.Q();
                }
                return Unit.INSTANCE;
            case 8:
                DetailPrefetcher detailPrefetcher2 = (DetailPrefetcher) this.first;
                DetailCallbacks detailCallbacks = (DetailCallbacks) this.second;
                // Here input is a ListProducer and changed is a Constraints, not a composer and
                // flags. The measured result is returned as is, so this is the only branch whose
                // result is not Unit.
                return detailCallbacks.measure(new DetailProducer(detailPrefetcher2, (ListProducer) input), ((Constraints) changed).a);
            case 9:
                ComposableContent composableContent = (ComposableContent) this.first;
                TagMap tagMap = (TagMap) this.second;
                Composer composer9 = (Composer) input;
                int intValue9 = (Integer) changed;
                if (composer9.N(intValue9 & 1, (intValue9 & 3) != 2)) {
                    composableContent.render(tagMap, composer9, 0);
                } else {
                    composer9.Q();
                }
                return Unit.INSTANCE;
            case 10:
                ManageCachedDataActivity manageCachedDataActivity = (ManageCachedDataActivity) this.first;
                Brush2 brush23 = (Brush2) this.second;
                Composer composer10 = (Composer) input;
                int intValue10 = (Integer) changed;
                int i7 = ManageCachedDataActivity.defaultValue;
                // The CoroutineCallbackHelper of kind 6 is rebuilt only when h reports that the
                // activity changed. Until then it keeps the brush23 it was built with.
                if (composer10.N(intValue10 & 1, (intValue10 & 3) != 2 ? true : bOff)) {
                    boolean needsUpdate5 = composer10.h(manageCachedDataActivity);
                    Object callback6 = composer10.K();
                    if (needsUpdate5 || callback6 == ComposerEmpty.EMPTY) {
                        callback6 = new CoroutineCallbackHelper(manageCachedDataActivity, brush23, (byte) 6);
                        composer10.f0(callback6);
                    }
                    // The surface's third argument is fixed at false here, and its content is
                    // MapUiUtils.defaultContent.
                    MapUiUtils.ShadowedSurfaceWithBorder((Callback) callback6, null, false, null, null, null, MapUiUtils.defaultContent, composer10, 805306368, 510);
                } else {
                    composer10.Q();
                }
                return Unit.INSTANCE;
            case 11:
                String str3 = (String) this.first;
                Modifier3 modifier3 = (Modifier3) this.second;
                // This branch, like kinds 14, 17, 18, 19, 20 and 21, skips the N check. It passes
                // a value from Bits.changedFlags in place of the incoming flags.
                MarkdownParser.RenderMarkdown(str3, modifier3, (Composer) input, Bits.changedFlags(49));
                return Unit.INSTANCE;
            case 12:
                MessageListActivity messageListActivity = (MessageListActivity) this.first;
                MessageItem messageItem = (MessageItem) this.second;
                Composer composer11 = (Composer) input;
                int intValue11 = (Integer) changed;
                int i8 = MessageListActivity.ZERO;
                if (composer11.N(intValue11 & 1, (intValue11 & 3) != 2)) {
                    DateFormats dateFormats = messageListActivity.dateUtils;
                    // dateUtils must be set before this runs. If Objects2.throwUninitialized were
                    // to return, the throw null still ends the branch with a NullPointerException.
                    if (dateFormats == null) {
                        Objects2.throwUninitialized("dateUtils");
                        throw null;
                    }
                    String formattedDate = dateFormats.formatDate(messageItem.date);
                    // W and p(false) wrap the date label. The label uses the o style of the
                    // Typography obtained through j for ThemeLocal.typography.
                    composer11.W(986383663);
                    Sender.text(formattedDate, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer11.j(ThemeLocal.typography)).o, composer11, 0, 0, 131070);
                    composer11.p(false);
                } else {
                    composer11.Q();
                }
                return Unit.INSTANCE;
            case 13:
                LayoutWrapper layoutWrapper = (LayoutWrapper) this.first;
                MeasureBlock measureBlock = (MeasureBlock) this.second;
                LayoutInput layoutInput = (LayoutInput) input;
                LayoutConstraints layoutConstraints = (LayoutConstraints) changed;
                LayoutTreeNode node = layoutWrapper.node;
                // Work is done only while node is attached. input and constraints are stored on
                // the wrapper, and measureBlock runs under the owner's snapshot observer with the
                // wrapper and LayoutWrapper.ON_INVALIDATE. pendingUpdate is then cleared. A
                // detached node only sets pendingUpdate and leaves input and constraints
                // unchanged.
                if (node.isAttached()) {
                    layoutWrapper.input = layoutInput;
                    layoutWrapper.constraints = layoutConstraints;
                    LayoutOwners.ownerOf(node).getSnapshotObserver().observer.observeReads(layoutWrapper, LayoutWrapper.ON_INVALIDATE, measureBlock);
                    layoutWrapper.pendingUpdate = false;
                } else {
                    layoutWrapper.pendingUpdate = true;
                }
                return Unit.INSTANCE;
            case 14:
                AttributionReporter attributionReporter = (AttributionReporter) this.first;
                ComposableContent composableContent2 = (ComposableContent) this.second;
                attributionReporter.render(composableContent2, (Composer) input, Bits.changedFlags(7));
                return Unit.INSTANCE;
            case 15:
                LayerNode layerNode = (LayerNode) this.first;
                CurveHolder curveHolder = (CurveHolder) this.second;
                // input is a target Float, and the curve receives its distance from the current
                // offset. For offset 10 and input 25 the curve gets 15, and offset grows by
                // whatever the curve returns.
                float consumed = ((OpacityCurve) curveHolder.curve).apply(((Float) input) - layerNode.offset);
                layerNode.offset += consumed;
                return Unit.INSTANCE;
            case 16:
                PaletteEntry[] paletteEntryArr = (PaletteEntry[]) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                int index = (Integer) input;
                // An entry of type 6 puts EnterAsModal at the same list index, and type 5 puts
                // ExitAsModal. Other types leave the list entry unchanged. index must be valid for
                // both the array and the list.
                byte entryType = paletteEntryArr[index].type;
                if (entryType == 6) {
                    arrayList.set(index, ViewAnimations.EnterAsModal);
                } else if (entryType == 5) {
                    arrayList.set(index, ViewAnimations.ExitAsModal);
                }
                return Unit.INSTANCE;
            case 17:
                ScopeHolder scopeHolder = (ScopeHolder) this.first;
                MapProjection mapProjection = (MapProjection) this.second;
                KeyBase.render(scopeHolder, mapProjection, (Composer) input, Bits.changedFlags(1));
                return Unit.INSTANCE;
            case 18:
                SaveDatasetFragment saveDatasetFragment = (SaveDatasetFragment) this.first;
                Callback callback7 = (Callback) this.second;
                saveDatasetFragment.SaveContent(callback7, (Composer) input, Bits.changedFlags(1));
                return Unit.INSTANCE;
            case 19:
                String str4 = (String) this.first;
                ArrayList arrayList2 = (ArrayList) this.second;
                Composer composer12 = (Composer) input;
                ((Integer) changed).getClass();
                // changed was unboxed above only as a null check. The flags passed on come from
                // Bits.changedFlags(1).
                Preconditions3.render(str4, arrayList2, composer12, Bits.changedFlags(1));
                return Unit.INSTANCE;
            case 20:
                Modifier3 modifier32 = (Modifier3) this.first;
                ComposableContent composableContent3 = (ComposableContent) this.second;
                Checks.renderComposable(modifier32, composableContent3, (Composer) input, Bits.changedFlags(49));
                return Unit.INSTANCE;
            case 21:
                FeatureFlag3 featureFlag3 = (FeatureFlag3) this.first;
                Drawable drawable = (Drawable) this.second;
                Composer composer13 = (Composer) input;
                ((Integer) changed).getClass();
                featureFlag3.DrawDrawable(drawable, composer13, Bits.changedFlags(49));
                return Unit.INSTANCE;
            case 22:
                TileLayerBuilder tileLayerBuilder = (TileLayerBuilder) this.first;
                ContentSource contentSource = (ContentSource) this.second;
                PairedSignals pairedSignals = (PairedSignals) input;
                Context context2 = (Context) changed;
                boolean enabled = tileLayerBuilder.isEnabled();
                AnnotatedString selectedText = tileLayerBuilder.selectedText();
                // When there is no selected text, the menu gets null as its text.
                String text = selectedText != null ? selectedText.b : null;
                SelectionUtils selection = null;
                SelectionUtils currentSelection = tileLayerBuilder.selection;
                if (currentSelection != null) {
                    // The selection packs two ints into one long. The high 32 bits and the low 32
                    // bits are each mapped back through offsetMapping and then joined by
                    // DateParser.rangeOf. For packed (3 << 32) | 7, the values 3 and 7 are mapped
                    // back. With no current selection, null is passed.
                    long j = currentSelection.packed;
                    long j2 = DateParser.rangeOf(tileLayerBuilder.offsetMapping.mapBackward((int) (j >> 32)), tileLayerBuilder.offsetMapping.mapBackward((int) (j & 4294967295L)));
                    selection = new SelectionUtils(j2);
                }
                // The menu gets the enabled state, text, selection and menuState, plus a
                // TextCallback of kind 0 bound to this builder, the content source and the
                // context.
                TextSetter.showMenu(pairedSignals, context2, enabled, text, selection, tileLayerBuilder.menuState, new TextCallback(tileLayerBuilder, contentSource, context2, (byte) 0));
                return Unit.INSTANCE;
            // Every kind above 22, and any negative byte, lands here. The body's current text and
            // selection go to the same menu without mapping, with a TextCallback of kind 3.
            default:
                Body body = (Body) this.first;
                ContentSource contentSource2 = (ContentSource) this.second;
                PairedSignals pairedSignals2 = (PairedSignals) input;
                Context context3 = (Context) changed;
                boolean bodyEnabled = body.isEnabled();
                BodyContent bodyContent = body.content;
                CharSequence charSequence2 = bodyContent.current().text;
                long j3 = bodyContent.current().selection;
                TextSetter.showMenu(pairedSignals2, context3, bodyEnabled, charSequence2, new SelectionUtils(j3), body.menuState, new TextCallback(body, contentSource2, context3, (byte) 3));
                return Unit.INSTANCE;
        }
    }
}
