/*
 * Packs many unrelated two-argument callbacks into one Function2, with the byte kind choosing
 * which one runs. Each case casts the captured first and second values, and usually arg1 and arg2,
 * to the types it expects, then returns Unit.INSTANCE. Most cases treat arg1 as a Composer and
 * forward to a render method with a fixed changed-flags value, ignoring arg2. Cases 6, 10, 13, 17
 * and 26 instead read arg2 as an Integer bitmask and either draw or call skipToGroupEnd. Cases 1,
 * 16 and 22 do no composing: they update a list item, route list events, or report progress. The
 * constructors only store values, so a mistyped value fails with ClassCastException only when
 * invoke reaches its case.
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.backup.BackupActivity;
import com.miberen.mapapp.jpc.AltitudeSettingsActivity;
import com.miberen.mapapp.jpc.GeneralizeTrackActivity;
import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;
import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;
import com.miberen.northamerica.free.R;

import java.util.List;

/**
 * Two-argument lambda holding two captured values whose roles depend on kind; each case casts them
 * to its own types.
 */
public final class ComposeLambda2 implements Function2 {
    /**
     * Captured value that each case casts to its own receiver or first argument; set once by a
     * constructor and never changed.
     */
    public final Object first;
    /**
     * Second captured value, cast per case; in case 10 it is a PageRepository whose content field
     * supplies the drawn content.
     */
    public final Object second;
    /**
     * Selects the switch case; being a signed byte it can range from -128 to 127, and every value
     * outside 0 to 28 runs the default case.
     */
    public final byte kind;

    /**
     * Dispatches on kind, reading arg1 and arg2 per case: a Composer and Integer flags for
     * composable cases, an Integer and an item for case 1, an Integer key and an event for case
     * 16, two Longs for case 22. Every path returns Unit.INSTANCE, and a null Integer or Long
     * argument throws NullPointerException on unboxing.
     */
    @Override
	public Object invoke(Object arg1, Object arg2) {
		switch (this.kind) {
            // Most composable cases ignore arg2 and call with fixed changed flags built from 1 or
            // another constant.
            case 0:
                ((AltitudeSettingsActivity)this.first).ProfileSection((ProfileData)this.second, (Composer)arg1, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                FilterHolder filterHolder = (FilterHolder)this.first;
                ListAdapter adapter = (ListAdapter)this.second;
                // arg1 is the position in the adapter; arg2 is the replacement item, whose value
                // field the filter tests.
                int index = ((Integer)arg1).intValue();
                ListItem newItem = (ListItem)arg2;
                // The item is updated and listeners told only when the filter accepts the new
                // value.
                if (filterHolder.filter.test(newItem.value)) {
                    // The item is replaced before onChanged fires, so a listener that reads the
                    // adapter sees the new item.
                    adapter.updateItem(index, newItem);
                    adapter.onChanged.invoke(Unit.INSTANCE);
                }

                return Unit.INSTANCE;
            case 2:
                // Cases 2, 4 and 7 pass the captured modifier and content straight to static
                // render helpers; apart from the helper called, only the flag constant differs.
                Modifier3 modifier = (Modifier3)this.first;
                Function2 content = (Function2)this.second;
                ListUtils.render(modifier, content, (Composer)arg1, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                FileLayer fl = (FileLayer)this.first;
                Modifier3 mod = (Modifier3)this.second;
                Composer comp = (Composer)arg1;
                MapLayerHost.renderFileLayer(fl, mod, comp, Bits.updateChangedFlags(1573297));
                return Unit.INSTANCE;
            case 4:
                Modifier3 modifier2 = (Modifier3)this.first;
                Painter painter = (Painter)this.second;
                MapLayerHost.renderPainter(modifier2, painter, (Composer)arg1, Bits.updateChangedFlags(24961));
                return Unit.INSTANCE;
            case 5:
                ViewAnimations viewAnim = (ViewAnimations)this.first;
                ComposableContent content4 = (ComposableContent)this.second;
                Composer comp2 = (Composer)arg1;
                viewAnim.render(content4, comp2, Bits.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 6:
                Context wpContext = (Context)this.first;
                WaypointDetailFragment thiz = (WaypointDetailFragment)this.second;
                Composer comp3 = (Composer)arg1;
                // arg2 carries the changed bitmask. For changed6 = 2 the check gets 0 and false;
                // for 3 it gets 1 and true; for 0 it gets 0 and true.
                int changed6 = ((Integer)arg2).intValue();
                // Runs the content when the low changed bit is set or the bits are not 2;
                // otherwise the group is skipped.
                if (comp3.shouldExecute(changed6 & 1, (changed6 & 3) != 2)) {
                    // The sheet body is a SheetLambda bound to the fragment, wrapped by
                    // composableLambda under the same literal key on every pass.
                    SurfaceHelper.show(
                       wpContext, false, ComposableLambdas.composableLambda(1853488820, new SheetLambda(thiz, (byte)0), comp3), comp3, 384
                    );
                } else {
                    // On this path SurfaceHelper.show is not called during this pass.
                    comp3.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            case 7:
                Modifier3 modifier5 = (Modifier3)this.first;
                Function content5 = (Function)this.second;
                Composer comp4 = (Composer)arg1;
                ComposableLambdas.render(modifier5, content5, comp4, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                ContentSlotHolder cbHolder = (ContentSlotHolder)this.first;
                LabelScope iv = (LabelScope)this.second;
                Composer comp5 = (Composer)arg1;
                cbHolder.render(iv, comp5, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                ColorProvider content6 = (ColorProvider)this.first;
                PageRepository states2 = (PageRepository)this.second;
                Composer comp6 = (Composer)arg1;
                content6.render(states2, comp6, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                Modifier3 modifier3 = (Modifier3)this.first;
                PageRepository pageCount = (PageRepository)this.second;
                Composer comp7 = (Composer)arg1;
                int changed10 = ((Integer)arg2).intValue();
                if (comp7.shouldExecute(changed10 & 1, (changed10 & 3) != 2)) {
                    // These four values are computed before the node is started because the
                    // Updater calls below write them into it.
                    ComposeRememberedState selectionState = RememberFactory.create(Arrangement.defaultArrangement, Alignment2.defaultAlignment, comp7, 0);
                    // Long.hashCode folds the 64-bit compound key into an int by XOR of its two
                    // halves; this int is both compared with the remembered value and written to
                    // the node.
                    int compositeKeyHash = Long.hashCode(comp7.compoundKeyHash);
                    Bundle2 currentCompositionLocalMap = comp7.currentCompositionLocalMap();
                    Modifier3 materializedModifier = Objects2.materialize(comp7, modifier3);
                    ComposeDefaults.instance.getClass();
                    // Opens the node that end(true) closes; the node has to exist before any
                    // Updater.set runs, which is why creating or reusing it sits between them.
                    comp7.startReusableNode();
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused.
                    if (comp7.inserting) {
                        comp7.createNode(Applier.nodeConstructor);
                    } else {
                        comp7.useNode();
                    }

                    // Writes the remembered layout value and the composition-local map into the
                    // current node through setter keys held on ViewAnimations.
                    Updater.set(ViewAnimations.Pause, comp7, selectionState);
                    Updater.set(ViewAnimations.Stop, comp7, currentCompositionLocalMap);
                    HashUpdater keyHashSetter = ViewAnimations.Resume;
                    // The key hash is written only when inserting or when the remembered value
                    // differs, avoiding redundant updates.
                    if (comp7.inserting || !Objects2.matches(comp7.rememberedValue(), compositeKeyHash)) {
                        PaintFactory.applyKeyHash(compositeKeyHash, comp7, compositeKeyHash, keyHashSetter);
                    }

                    // The modifier is materialized against this composer before being set, rather
                    // than stored as passed in.
                    Updater.set(ViewAnimations.Start, comp7, materializedModifier);
                    comp7.startReplaceGroup(1299062041);
                    // The group opened just before is closed at once, then the content renders
                    // inside the node closed by end(true).
                    comp7.end(false);
                    ((ComposableContent)pageCount.content).render(new NoOpMarker(), comp7, 0);
                    comp7.end(true);
                } else {
                    comp7.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            case 11:
                ContentHost host = (ContentHost)this.first;
                GeoAppController controller = (GeoAppController)this.second;
                Composer comp8 = (Composer)arg1;
                host.render(controller, comp8, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 12:
                ExpandedSheetContent sc = (ExpandedSheetContent)this.first;
                SheetData data = (SheetData)this.second;
                Composer comp9 = (Composer)arg1;
                sc.render(data, comp9, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 13:
                TrackDataSource tds = (TrackDataSource)this.first;
                MenuState menuState = (MenuState)this.second;
                Composer comp10 = (Composer)arg1;
                int changed13 = ((Integer)arg2).intValue();
                if (comp10.shouldExecute(changed13 & 1, (changed13 & 3) != 2)) {
                    // changed is true when tds differs from the value this composer recorded for
                    // it on the previous composition.
                    boolean changed = comp10.changed(tds);
                    Object obj = comp10.rememberedValue();
                    // The state is rebuilt only when the source changed or nothing was remembered
                    // yet.
                    if (changed || obj == ComposerEmpty.INSTANCE) {
                        // The adapter holds tds together with a reference descriptor; StateFactory
                        // wraps it in a state that is remembered until tds changes.
                        ReferenceAdapter rounded = new ReferenceAdapter(0, tds, TrackDataSource.class, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, (byte)1);
                        obj = StateFactory.create(rounded);
                        comp10.updateRememberedValue(obj);
                    }

                    // getValue is read on every executed pass, so the menu is handed the state's
                    // current data even when the state object itself is reused.
                    ContextMenuHelper.show(menuState, (ContextMenuData)((ValueState)obj).getValue(), comp10, 0);
                } else {
                    comp10.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            case 14:
                // Same call as the end of case 13, but with both values captured directly rather
                // than read from a remembered state.
                MenuState ms = (MenuState)this.first;
                ContextMenuData md = (ContextMenuData)this.second;
                Composer comp11 = (Composer)arg1;
                ContextMenuHelper.show(ms, md, comp11, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 15:
                LayoutBinder binding = (LayoutBinder)this.first;
                NodeCoordinator view = (NodeCoordinator)this.second;
                Composer comp12 = (Composer)arg1;
                binding.bind(view, comp12, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 16:
                WaypointActionCallback dependency = (WaypointActionCallback)this.first;
                ListState state = (ListState)this.second;
                // arg1 is the item key used for recording; arg2 is an event, and any type not
                // matched below is dropped without effect.
                int itemKey = ((Integer)arg1).intValue();
                // Vector events go straight to the sink; ignored events do nothing; entry and
                // scope events are recorded against the item key first.
                if (arg2 instanceof VectorEvent) {
                    ((EventSink)dependency.sink).send((VectorEvent)arg2);
                } else if (!(arg2 instanceof IgnoredEvent)) {
                    if (arg2 instanceof EntryEvent) {
                        // Recording happens before onEntry, so the state already holds the event
                        // when the callback runs.
                        Lists3.record(state, itemKey, arg2);
                        dependency.onEntry((EntryEvent)arg2);
                    } else if (arg2 instanceof ScopeUpdate) {
                        Lists3.record(state, itemKey, arg2);
                        ((ScopeUpdate)arg2).apply();
                    }
                }

                return Unit.INSTANCE;
            case 17:
                MapLayerProvider layerProvider = (MapLayerProvider)this.first;
                GeneralizeTrackActivity act5 = (GeneralizeTrackActivity)this.second;
                Composer comp13 = (Composer)arg1;
                int changed17 = ((Integer)arg2).intValue();
                if (comp13.shouldExecute(changed17 & 1, (changed17 & 3) != 2)) {
                    // The label text comes from layerProvider.describe(act5), evaluated on each
                    // executed pass; the other arguments are zeros, nulls or false apart from the
                    // flag values.
                    ProgressIndicatorDefaults.label(layerProvider.describe(act5), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, comp13, 0, 0, 262142);
                } else {
                    comp13.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            case 18:
                // Cases 18 to 20 share an OfferFragment receiver and differ only in which render
                // method and captured value they use.
                OfferFragment act6 = (OfferFragment)this.first;
                List benefits = (List)this.second;
                Composer comp14 = (Composer)arg1;
                act6.renderBenefits(benefits, comp14, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 19:
                OfferFragment act7 = (OfferFragment)this.first;
                OfferCard card = (OfferCard)this.second;
                Composer comp15 = (Composer)arg1;
                act7.renderOfferCard(card, comp15, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 20:
                OfferFragment act8 = (OfferFragment)this.first;
                SpecialOffer offer = (SpecialOffer)this.second;
                Composer comp16 = (Composer)arg1;
                act8.renderOfferDetails(offer, comp16, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 21:
                JPCAddCustomOnlineGeoPDFLayerActivity act9 = (JPCAddCustomOnlineGeoPDFLayerActivity)this.first;
                Modifier3 modifier4 = (Modifier3)this.second;
				act9.ScreenContent(modifier4, (Composer)arg1, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 22:
                // state11.percent keeps the last reported whole percent between calls, so it is
                // shared by every invocation that uses this state.
                ProgressState state11 = (ProgressState)this.first;
                ProgressCallback cb8 = (ProgressCallback)this.second;
                long done = ((Long)arg1).longValue();
                long total = ((Long)arg2).longValue();
                // A zero or negative total reports nothing, which also prevents division by zero.
                if (total > 0L) {
                    // Whole percent, truncated: 3 done of 8 gives 37, reported as 0.37.
                    int percent = (int)(done * 100L / total);
                    // Report only when the whole-percent value changes
                    if (percent != state11.percent) {
                        state11.percent = percent;
                        // The whole percent is turned back into a fraction: 50 becomes 0.5. A
                        // later call with done 4 of 8 again yields 50 and skips this report.
                        cb8.onProgress(percent / 100.0F);
                    }
                }
                return Unit.INSTANCE;
            case 23:
                // Cases 23 and 24 both call a method on the same wizard activity type, passing the
                // captured text or layer pair.
                JPCAddWMTSLayerWizardActivity act10 = (JPCAddWMTSLayerWizardActivity)this.first;
                String text = (String)this.second;
                Composer comp17 = (Composer)arg1;
                act10.showHelperText(text, comp17, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 24:
                JPCAddWMTSLayerWizardActivity act11 = (JPCAddWMTSLayerWizardActivity)this.first;
                LayerTileMatrixSetPair ltmp = (LayerTileMatrixSetPair)this.second;
                Composer comp18 = (Composer)arg1;
                act11.showProviderDetails(ltmp, comp18, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 25:
                BackupActivity act12 = (BackupActivity)this.first;
                FileResult fr = (FileResult)this.second;
                Composer comp19 = (Composer)arg1;
                act12.ProgressSection(fr, comp19, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 26:
                JPCCachedMapsListActivity act13 = (JPCCachedMapsListActivity)this.first;
                Context ctx4 = (Context)this.second;
                Composer comp20 = (Composer)arg1;
                int changed26 = ((Integer)arg2).intValue();
                if (comp20.shouldExecute(changed26 & 1, (changed26 & 3) != 2)) {
                    // The view model is fetched on each executed pass; its selecting and selection
                    // states decide the title.
                    CachedMapsViewModel _viewModel = act13.getViewModel();
                    // Throws NullPointerException when the context is null, before any title is
                    // chosen; the returned class is unused.
                    ctx4.getClass();
                    String text25;
                    if ((Boolean)_viewModel.selecting.getValue()) {
                        // While selecting, the title shows "1" when there is a selection and "0"
                        // otherwise.
                        text25 = String.valueOf(_viewModel.selection.getValue() != null ? 1 : 0);
                    } else {
                        // Outside selection mode the title is the cached_maps string resource read
                        // through the captured context.
                        String str = ctx4.getString(R.string.cached_maps);
                        str.getClass();
                        text25 = str;
                    }

                    // The chosen title is drawn with padding applied to NoopModifier; the
                    // remaining arguments are zeros, nulls or false apart from the flag values.
                    ProgressIndicatorDefaults.label(
                       text25,
                       Decoder.padding(NoopModifier.INSTANCE, 16.0F, 0.0F, 0.0F, 0.0F, 14),
                       0L,
                       0L,
                       null,
                       0L,
                       null,
                       0L,
                       0,
                       false,
                       0,
                       0,
                       null,
                       comp20,
                       48,
                       0,
                       262140
                    );
                } else {
                    comp20.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            case 27:
                JPCCachedMapsListActivity act14 = (JPCCachedMapsListActivity)this.first;
                String text3 = (String)this.second;
                Composer comp20x = (Composer)arg1;
                act14.showTitleText(text3, comp20x, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 28:
                // Cases 27 and 28 reuse the cached-maps activity type to draw a title string or
                // one map item.
                JPCCachedMapsListActivity act15 = (JPCCachedMapsListActivity)this.first;
                LongRunningTask task = (LongRunningTask)this.second;
                Composer comp21 = (Composer)arg1;
                act15.showMapItem(task, comp21, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // Reached for kind 29 and above and for negative kinds, since kind is a signed
                // byte.
                FragmentResultListener1 callback = (FragmentResultListener1)this.first;
                Function onResult = (Function)this.second;
                Composer comp22 = (Composer)arg1;
                JsonUtils.render(callback, onResult, comp22, Bits.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

	/**
	 * Always kind 10; callbacks and extra are not stored.
	 */
	public ComposeLambda2(Modifier3 modifier, ScreenCallbacks callbacks, PageRepository repository, ExtraArg extra) {
		super();
		this.kind = (byte) 10;
		// modifier and repository go into first and second, matching the casts case 10 applies to
		// them.
		this.first = modifier;
		this.second = repository;
	}

	/**
	 * captureIndex is not stored; only the two values and kind are kept.
	 */
	public ComposeLambda2(Object callback, Object matcher, int captureIndex, byte kind) {
		super();
		this.kind = (byte)kind;
		// Stores the values as first and second without checking them against kind; which types
		// they must have depends on the case kind selects.
		this.first = callback;
		this.second = matcher;
	}

	/**
	 * Stores both values and kind as given; a mistyped value surfaces as ClassCastException only
	 * when invoke reaches the matching case.
	 */
	public ComposeLambda2(Object first, Object second, byte kind) {
		super();
		this.kind = kind;
		this.first = first;
		this.second = second;
	}
}
