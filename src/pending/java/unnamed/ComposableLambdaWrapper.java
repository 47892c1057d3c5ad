/*
 * Packs four captured objects and a variant tag into one three-argument composable callback, so
 * each constructor prepares one UI piece that invoke later emits into a Composer. The tag picks a
 * switch branch, and that branch casts the four fields and the three call arguments to the types
 * it expects, so the constructor used and the arguments passed at call time must agree with it.
 * Most branches follow one pattern: read a remembered slot and rebuild it when it is empty or a
 * key changed, then emit layout nodes. Each node is started as a reusable node, given its policy,
 * context, key hash and modifier, and closed with endGroup(true). Variants 0 through 5 return
 * Unit, and any other tag returns a Modifier.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.miberen.northamerica.free.R;

import java.text.DecimalFormat;

/**
 * The type field picks which composable body invoke runs and fixes how the four Object fields must
 * be cast.
 */
public final class ComposableLambdaWrapper implements TripleArgFunction {
   /**
    * Variant tag read by invoke's switch. The typed constructors set 2, 3 and 4; 0, 1, 5 and any
    * other value come only from the five-argument constructor.
    */
   public final byte type;
   /**
    * The four slots are untyped. Each branch of invoke casts them, so a slot holding the wrong
    * type fails with ClassCastException when that branch runs, not at construction.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   /**
    * Variant 3 stores its arguments in declaration order; invoke later registers a navigation
    * destination built from them.
    */
   public ComposableLambdaWrapper(PageRepository pageRepository, NavigationState navigationState, Modifier3 modifier3, ShapeTypeValue shapeTypeValue) {
      super();
      this.type = 3;
      this.first = pageRepository;
      this.second = navigationState;
      this.third = modifier3;
      this.fourth = shapeTypeValue;
   }

   /**
    * Variant 4 does not store its arguments in parameter order: the state goes to fourth, the
    * callback to third and the function to second, matching the casts in case 4.
    */
   public ComposableLambdaWrapper(MutableHolder mutableHolder, MutableState mutableState, Callback callback, Function function) {
      super();
      this.type = 4;
      this.first = mutableHolder;
      this.fourth = mutableState;
      this.third = callback;
      this.second = function;
   }

   /**
    * Variant 2 puts the slot holder in third and the content function in second, which is where
    * case 2 reads them.
    */
   public ComposableLambdaWrapper(Function2 function2, ContentSlotHolder contentSlotHolder, TripleArgFunction tripleArgFunction, Callback callback) {
      super();
      this.type = 2;
      this.first = function2;
      this.third = contentSlotHolder;
      this.second = tripleArgFunction;
      this.fourth = callback;
   }

   /**
    * Generic constructor for any tag. The second parameter is stored in third and the third in
    * second, so callers pass values in first, third, second, fourth slot order. For example, case
    * 0 expects its modifier as the second argument and its callbacks as the third.
    */
   public ComposableLambdaWrapper(Object first, Object third, Object second, Object fourth, byte type) {
      super();
      this.type = type;
      this.first = first;
      this.third = third;
      this.second = second;
      this.fourth = fourth;
   }

   /**
    * Runs the body chosen by type. p2 is the Composer in every branch, p1 is a branch-specific
    * scope or value, and p3 is the changed-flags Integer. Some branches only check p3 for null
    * through getClass().
    */
   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      byte variant = this.type;
      // Node factory used by every createNode call below.
      DefaultProvider constructor = Applier.CONSTRUCTOR;
      // Base modifier for nodes that have no modifier of their own; the default branch also
      // returns it as its fallback result.
      Modifier3 modifierNoop = NoopModifier.INSTANCE;
      // Sentinel returned by rememberedValue when a slot has never been written. Every remember
      // step compares against it by identity.
      EmptyMarker rememberedEmpty = ComposerEmpty.EMPTY;
      Unit unit = Unit.INSTANCE;
      // Only the default branch uses this, as the non-zero value for handle enablement.
      int enabledFlag = 1;
      switch (variant) {
         case 0: {
            CachedDetailItem cachedItem = (CachedDetailItem)this.first;
            Modifier3 modifier = (Modifier3)this.third;
            DetailCallbacks callbacks = (DetailCallbacks)this.second;
            MutableState state = (MutableState)this.fourth;
            SizeConstraints constraints = (SizeConstraints)p1;
            Composer composer = (Composer)p2;
            ((Integer)p3).getClass();
            // Remembered with no keys, so the prefetcher is built on first composition with that
            // composition's constraints and then reused even if the constraints change.
            Object prefetcherValue = composer.rememberedValue();
            if (prefetcherValue == rememberedEmpty) {
               prefetcherValue = new DetailPrefetcher(constraints, new LambdaStateSetter(state, (byte)17));
               composer.updateRememberedValue(prefetcherValue);
            }

            DetailPrefetcher prefetcher = (DetailPrefetcher)prefetcherValue;
            Object slotValue = composer.rememberedValue();
            if (slotValue == rememberedEmpty) {
               // The slot holder wraps the same prefetcher instance, so both share its state. It
               // is also kept for the life of this group.
               slotValue = new SubcomposeSlotHolder(new MixedRoleHolder(prefetcher));
               composer.updateRememberedValue(slotValue);
            }

            SubcomposeSlotHolder slotHolder = (SubcomposeSlotHolder)slotValue;
            // Scheduling happens only when there is an item. The else path still emits an empty
            // group, so both outcomes occupy a group at this position.
            if (cachedItem != null) {
               composer.startGroup(1743490539);
               composer.startGroup(887527095);
               String fingerPrint = Build.FINGERPRINT;
               PrefetchScheduler scheduler;
               // When the build fingerprint equals the literal "robolectric", a no-op scheduler is
               // remembered and the View is never consulted.
               if (fingerPrint != null && fingerPrint.equals("robolectric")) {
                  composer.startGroup(1345548711);
                  Object schedulerValue = composer.rememberedValue();
                  if (schedulerValue == rememberedEmpty) {
                     schedulerValue = new NoOpCallback();
                     composer.updateRememberedValue(schedulerValue);
                  }

                  scheduler = (NoOpCallback)schedulerValue;
                  composer.endGroup(false);
               } else {
                  composer.startGroup(1345729441);
                  View view = (View)composer.consume(LocalResources.VIEW);
                  // The scheduler is re-resolved when the host View changes, so it stays tied to
                  // the current view.
                  boolean viewChanged = composer.changed(view);
                  Object schedulerValue = composer.rememberedValue();
                  if (viewChanged || schedulerValue == rememberedEmpty) {
                     // Reuse the scheduler stored on the view, or create one and store it there.
                     Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                     PrefetchScheduler taggedScheduler;
                     if (tag instanceof PrefetchScheduler) {
                        taggedScheduler = (PrefetchScheduler)tag;
                     } else {
                        taggedScheduler = null;
                     }

                     // A tag of any other type counts as absent and is overwritten with a new
                     // scheduler. Later compositions on the same view then find and share that
                     // scheduler.
                     if (taggedScheduler == null) {
                        schedulerValue = new ViewPrefetchScheduler(view);
                        view.setTag(R.id.compose_prefetch_scheduler, schedulerValue);
                     } else {
                        schedulerValue = taggedScheduler;
                     }

                     composer.updateRememberedValue(schedulerValue);
                  }

                  scheduler = (PrefetchScheduler)schedulerValue;
                  composer.endGroup(false);
               }

               composer.endGroup(false);
               // The effect keys and the change checks cover the same four values. If any of them
               // differs, a new task is remembered and handed to the effect.
               Object[] keys = {cachedItem, prefetcher, slotHolder, scheduler};
               // Non-short-circuit | makes every change check run and record its value, even after
               // an earlier check reports a change.
               boolean keysChanged = composer.changed(cachedItem) | composer.changedInstance(prefetcher) | composer.changedInstance(slotHolder) | composer.changedInstance(scheduler);
               Object effectValue = composer.rememberedValue();
               if (keysChanged || effectValue == rememberedEmpty) {
                  DispatchTask3 task = new DispatchTask3(cachedItem, prefetcher, slotHolder, scheduler, (byte)4);
                  composer.updateRememberedValue(task);
                  effectValue = task;
               }

               Decoder.effect(keys, (Function)effectValue, composer);
               composer.endGroup(false);
            } else {
               composer.startGroup(1744076749);
               composer.endGroup(false);
            }

            int spacing = Spacing.VALUE;
            if (cachedItem != null) {
               // With an item, the modifier gains a prefetch-state element; without one, the
               // caller's modifier passes through unchanged.
               Modifier3 prefetchModifier = modifier.then(new TraversablePrefetchStateModifierElement(cachedItem));
               if (prefetchModifier != null) {
                  modifier = prefetchModifier;
               }
            }

            // The subcompose measure lambda is rebuilt only when the prefetcher or the callbacks
            // change, so other recompositions reuse the same instance.
            boolean collectorChanged = composer.changed(prefetcher) | composer.changed(callbacks);
            Object collectorValue = composer.rememberedValue();
            if (collectorChanged || collectorValue == rememberedEmpty) {
               collectorValue = new ValueCollector(prefetcher, callbacks, (byte)8);
               composer.updateRememberedValue(collectorValue);
            }

            ModifierBuilder.SubcomposeLayout(slotHolder, modifier, (Function2)collectorValue, composer, 8);
            return unit;
         }
         // Variant 1 draws a place card. An outer full-width row holds a column containing an icon
         // row and a padded text row. The text row shows title, description, subtitle and address,
         // plus a distance column when enabled.
         case 1: {
            PlaceItemState placeState = (PlaceItemState)this.first;
            Context context = (Context)this.third;
            SearchItem searchItem = (SearchItem)this.second;
            WaypointDetailFragment fragment = (WaypointDetailFragment)this.fourth;
            Weights scope = (Weights)p1;
            Composer composer = (Composer)p2;
            int changedFlags = (Integer)p3;
            scope.getClass();
            // The second argument is false only when bit 4 of the flags is set and bit 0 is clear.
            // Flags 0x10 give false, while 0x11 or 0x00 give true. When shouldExecute returns
            // false, the whole body is skipped with skipToGroupEnd.
            if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0x11) != 16)) {
               long textColor = ((ColorScheme)composer.consume(ColorSchemeKey.KEY)).textColor;
               Modifier3 rowModifier = ModifierFactory.fillMaxWidth(modifierNoop, 1.0F);
               HorizontalAlignment2 start = Arrangement.Start;
               HorizontalBias centerVertically = Alignment2.CenterVertically;
               ComposeRememberedState rowPolicy = RememberFactory.rememberRow(start, centerVertically, composer, 0);
               // Each node records the composer's compound key hash, folded from a long to an int
               // with Long.hashCode.
               int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
               Bundle2 rowContext = composer.currentCompositionContext();
               Modifier3 rowMaterialized = Objects2.materialize(composer, rowModifier);
               ComposeDefaults.DEFAULT.getClass();
               // Nodes are emitted in a fixed order: startReusableNode, create when inserting or
               // reuse otherwise, then set policy, context, key hash and modifier. The four
               // setters obtained below are reused for every nested node.
               composer.startReusableNode();
               // inserting is true when this position is composed for the first time and a node
               // must be created; otherwise the existing node is reused.
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               NodeSetter setPolicy = ViewAnimations.Pause;
               ComposeNodeHelper.setValue(setPolicy, composer, rowPolicy);
               NodeSetter setContext = ViewAnimations.Stop;
               ComposeNodeHelper.setValue(setContext, composer, rowContext);
               Integer keyHash = rowKeyHash;
               NodeSetter setKeyHash = ViewAnimations.Resume;
               ComposeNodeHelper.setValue(setKeyHash, composer, keyHash);
               // finishNode follows the key-hash setter only for this outer node.
               ComposeNodeHelper.finishNode(composer);
               NodeSetter setModifier = ViewAnimations.Start;
               ComposeNodeHelper.setValue(setModifier, composer, rowMaterialized);
               Modifier3 columnModifier = ModifierFactory.fillMaxWidth(modifierNoop, 1.0F);
               VerticalAlignment top = Arrangement.Top;
               AlignmentSpec horizontal = Alignment2.Horizontal;
               Result2 columnPolicy = ResultBuilder.rememberColumn(top, horizontal, composer, 0);
               int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
               Bundle2 columnContext = composer.currentCompositionContext();
               Modifier3 columnMaterialized = Objects2.materialize(composer, columnModifier);
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               ComposeNodeHelper.setValue(setPolicy, composer, columnPolicy);
               ComposeNodeHelper.setValue(setContext, composer, columnContext);
               // Helpers.dispatchPair takes the place of the boxed key-hash setValue and
               // finishNode calls used for the outer row.
               Helpers.dispatchPair(columnKeyHash, composer, setKeyHash, composer);
               ComposeNodeHelper.setValue(setModifier, composer, columnMaterialized);
               ComposeRememberedState iconRowPolicy = RememberFactory.rememberRow(start, centerVertically, composer, 6);
               int iconRowKeyHash = Long.hashCode(composer.compoundKeyHash);
               Bundle2 iconRowContext = composer.currentCompositionContext();
               Modifier3 iconRowMaterialized = Objects2.materialize(composer, modifierNoop);
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               ComposeNodeHelper.setValue(setPolicy, composer, iconRowPolicy);
               ComposeNodeHelper.setValue(setContext, composer, iconRowContext);
               Helpers.dispatchPair(iconRowKeyHash, composer, setKeyHash, composer);
               ComposeNodeHelper.setValue(setModifier, composer, iconRowMaterialized);
               // The icon name comes from the state's own search item, not from the captured
               // searchItem. If either that item or its name is null, no icon is drawn.
               SearchItem placeItem = placeState.searchItem;
               String iconName;
               if (placeItem != null) {
                  iconName = placeItem.name;
               } else {
                  iconName = null;
               }

               if (iconName == null) {
                  composer.startGroup(733646268);
                  composer.endGroup(false);
               } else {
                  composer.startGroup(733646269);
                  // The LabelHolder is rebuilt when the context instance or the name changes, so a
                  // different icon name replaces the remembered one.
                  boolean iconChanged = composer.changedInstance(context) | composer.changed(iconName);
                  Object iconValue = composer.rememberedValue();
                  if (iconChanged || iconValue == rememberedEmpty) {
                     iconValue = new LabelHolder(context, iconName, (byte)1);
                     composer.updateRememberedValue(iconValue);
                  }

                  // The icon is sized 42; the values 48 and 4 are passed to Icon as they are.
                  LoadCallback.Icon((Function)iconValue, ModifierFactory.size(modifierNoop, 42.0F), null, composer, 48, 4);
                  composer.endGroup(false);
               }

               // endGroup(true) closes the icon row node, so the text row that follows is its
               // sibling inside the column.
               composer.endGroup(true);
               // Full width, padded by 9.
               Modifier3 textRowModifier = Decoder.padding(ModifierFactory.fillMaxWidth(modifierNoop, 1.0F), 9.0F);
               ComposeRememberedState textRowPolicy = RememberFactory.rememberRow(start, centerVertically, composer, 0);
               int textRowKeyHash = Long.hashCode(composer.compoundKeyHash);
               Bundle2 textRowContext = composer.currentCompositionContext();
               Modifier3 textRowMaterialized = Objects2.materialize(composer, textRowModifier);
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               ComposeNodeHelper.setValue(setPolicy, composer, textRowPolicy);
               ComposeNodeHelper.setValue(setContext, composer, textRowContext);
               Helpers.dispatchPair(textRowKeyHash, composer, setKeyHash, composer);
               ComposeNodeHelper.setValue(setModifier, composer, textRowMaterialized);
               String title = searchItem.title;
               CompositionLocalKey textStyleKey = ThemeLocal.TEXT_STYLE;
               // Every Text in this card uses the same scheme text color and only swaps the
               // typography entry, here titleMedium.
               Sender.Text(title, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(textStyleKey)).titleMedium, composer, 0, 0, 131066);
               String description = searchItem.description;
               // The description is drawn only when it is non-null and not blank. Both outcomes
               // open a group, so the single endGroup after the if balances either path.
               if (description != null && !StringUtils.isBlank(description)) {
                  composer.startGroup(754705739);
                  Sender.Text(description, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(textStyleKey)).titleSmall, composer, 0, 0, 131066);
               } else {
                  composer.startGroup(740348213);
               }

               composer.endGroup(false);
               String subtitle = placeState.subtitle;
               // A null subtitle draws nothing. Both paths open a group that the shared endGroup
               // after the if closes.
               if (subtitle == null) {
                  composer.startGroup(754817834);
               } else {
                  composer.startGroup(754817835);
                  Sender.Text(subtitle, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(textStyleKey)).labelSmall, composer, 0, 0, 131066);
               }

               composer.endGroup(false);
               // The address is drawn unconditionally, with no null check before it.
               Sender.Text(searchItem.address, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(textStyleKey)).labelSmall, composer, 0, 0, 131066);
               // The distance column appears only when the item asks for it. Its first line joins
               // three parts with concat3: the distance label resource, " : ", and the formatted
               // distance.
               if (searchItem.showDistance) {
                  composer.startGroup(755075755);
                  Modifier3 distanceModifier = ModifierFactory.fillMaxWidth(modifierNoop, 1.0F);
                  Result2 distancePolicy = ResultBuilder.rememberColumn(Arrangement.Center, horizontal, composer, 6);
                  int distanceKeyHash = Long.hashCode(composer.compoundKeyHash);
                  Bundle2 distanceContext = composer.currentCompositionContext();
                  Modifier3 distanceMaterialized = Objects2.materialize(composer, distanceModifier);
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }

                  ComposeNodeHelper.setValue(setPolicy, composer, distancePolicy);
                  ComposeNodeHelper.setValue(setContext, composer, distanceContext);
                  Helpers.dispatchPair(distanceKeyHash, composer, setKeyHash, composer);
                  ComposeNodeHelper.setValue(setModifier, composer, distanceMaterialized);
                  DecimalFormat decimalFormat = CompassFormat.DECIMAL_FORMAT;
                  // Formats the raw distance with the fragment's unit settings at the normal unit,
                  // using the captured context.
                  String distanceText = CompassFormat.formatFor(searchItem.distance, false, fragment.unitSettings).formatDistance(context, DistanceUnit.NORMAL);
                  Sender.Text(ConcatHelpers.concat3(ComposeStates.stringResource(R.string.distance, composer), " : ", distanceText), null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(textStyleKey)).labelSmall, composer, 0, 0, 131066);
                  // The state's own distance text is added as a further line only while the view
                  // model's sort order is by distance.
                  if (fragment.getViewModel().sortOrder.getValue() == SortOrder.ByDistance) {
                     composer.startGroup(-1201473971);
                     Sender.Text(placeState.distanceText, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(textStyleKey)).labelSmall, composer, 0, 0, 131066);
                  } else {
                     composer.startGroup(-1216688213);
                  }

                  composer.endGroup(false);
                  // Closes the distance column node. The endGroup(false) after the else then
                  // closes whichever group the showDistance check opened.
                  composer.endGroup(true);
               } else {
                  composer.startGroup(740348213);
               }

               composer.endGroup(false);
               // These three node ends close, innermost first, the text row, the column and the
               // outer row.
               composer.endGroup(true);
               composer.endGroup(true);
               composer.endGroup(true);
            } else {
               // Skipping leaves the card emitted by the last execution in place.
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Variant 2 adds a labelled entry through Lists3.addLabel. The label text comes from
         // calling labelProvider as a composable with the composer and 0 flags.
         case 2: {
            int changedBit = 4;
            Function2 labelProvider = (Function2)this.first;
            ContentSlotHolder slotHolder = (ContentSlotHolder)this.third;
            TripleArgFunction content = (TripleArgFunction)this.second;
            Callback callback = (Callback)this.fourth;
            LabelScope labelScope = (LabelScope)p1;
            Composer composer = (Composer)p2;
            int changedFlags = (Integer)p3;
            // When the caller set neither bit 1 nor bit 2, the scope's change state is computed
            // here: 4 if it changed, 2 if not. For example, flags 0x10 with an unchanged scope
            // become 0x12.
            if ((changedFlags & 6) == 0) {
               changedFlags |= !composer.changed(labelScope) ? 2 : changedBit;
            }

            // The body is skipped only when the masked flags equal 0x12, meaning bits 1 and 4 are
            // set and bit 0 is clear. Continuing the example, 0x12 & 0x13 is 0x12, so it skips.
            // With a changed scope, 0x14 & 0x13 is 0x10, so it runs.
            if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0x13) != 18)) {
               String label = (String)labelProvider.invoke(composer, 0);
               // A blank label is only logged as a warning; it is still passed on to addLabel.
               if (StringUtils.isBlank(label)) {
                  Logger2.warn("Label must not be blank");
               }

               slotHolder.getClass();
               // Shifting by 9 and masking with 0x1c00 moves flag bits 1–3 into bits 10–12. For
               // example, 0x4 << 9 is 0x800, which survives the mask.
               Lists3.INSTANCE.addLabel(label, Boolean.TRUE, labelScope, content, callback, composer, changedFlags << 9 & 0x1c00);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Variant 3 takes a suspend scope as p1 and adds a destination to the nav host of the
         // repository's navigation controller, keyed by the route's string form. The content is a
         // remembered composable lambda capturing the modifier, shape, repository and scope. The
         // repository's state must hold a NavigationState, or the cast fails.
         case 3: {
            PageRepository pageRepository = (PageRepository)this.first;
            NavigationState navigationState = (NavigationState)this.second;
            Modifier3 modifier = (Modifier3)this.third;
            ShapeTypeValue shapeTypeValue = (ShapeTypeValue)this.fourth;
            SuspendScope suspendScope = (SuspendScope)p1;
            Composer composer = (Composer)p2;
            ((Integer)p3).getClass();
            ((NavigationState)pageRepository.state).navController.host().addDestination(navigationState.route.toString(), ComposableLambdas.rememberComposableLambda(964932639, new ComposeLambda2(modifier, shapeTypeValue, pageRepository, suspendScope), composer), composer, 48);
            return unit;
         }
         // Variant 4 draws a padded row holding a weighted, clickable text item, followed by a
         // sibling column of two bordered surfaces.
         case 4: {
            MutableHolder mutableHolder = (MutableHolder)this.first;
            MutableState textState = (MutableState)this.fourth;
            Callback callback = (Callback)this.third;
            Function function = (Function)this.second;
            Weights scope = (Weights)p1;
            Composer composer = (Composer)p2;
            int changedFlags = (Integer)p3;
            scope.getClass();
            // Same execution test as variant 1: it skips only for flags with bit 4 set and bit 0
            // clear.
            if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0x11) != 16)) {
               Modifier3 rowModifier = Decoder.padding(ModifierFactory.fillMaxWidth(modifierNoop, 1.0F), 16.0F);
               ComposeRememberedState rowPolicy = RememberFactory.rememberRow(Arrangement.Bottom, Alignment2.Vertical, composer, 54);
               int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
               Bundle2 rowContext = composer.currentCompositionContext();
               Modifier3 rowMaterialized = Objects2.materialize(composer, rowModifier);
               ComposeDefaults.DEFAULT.getClass();
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               NodeSetter setPolicy = ViewAnimations.Pause;
               ComposeNodeHelper.setValue(setPolicy, composer, rowPolicy);
               NodeSetter setContext = ViewAnimations.Stop;
               ComposeNodeHelper.setValue(setContext, composer, rowContext);
               Integer keyHash = rowKeyHash;
               NodeSetter setKeyHash = ViewAnimations.Resume;
               ComposeNodeHelper.setValue(setKeyHash, composer, keyHash);
               ComposeNodeHelper.finishNode(composer);
               NodeSetter setModifier = ViewAnimations.Start;
               ComposeNodeHelper.setValue(setModifier, composer, rowMaterialized);
               // The text item fills the width and takes its weight from mutableHolder.
               Modifier3 weightedModifier = Lists2.weight(ModifierFactory.fillMaxWidth(modifierNoop, 1.0F), mutableHolder);
               // Both text lambdas are remembered without keys, so they are built on first
               // composition and keep the textState they captured then.
               Object clickValue = composer.rememberedValue();
               if (clickValue == rememberedEmpty) {
                  clickValue = new ClickLambda(textState, (byte)4);
                  composer.updateRememberedValue(clickValue);
               }

               Modifier3 clickableModifier = MathUtils.clickable(weightedModifier, (Function)clickValue);
               // The item shows the current TextFieldValue held in textState. Reading it here
               // makes this body depend on that state.
               TextFieldValue value = (TextFieldValue)textState.getValue();
               Object changeValue = composer.rememberedValue();
               if (changeValue == rememberedEmpty) {
                  changeValue = new ClickLambda(textState, (byte)5);
                  composer.updateRememberedValue(changeValue);
               }

               GlobalState.ListItem(value, (Function)changeValue, clickableModifier, false, null, PermissionHelper.shapeD, null, null, null, null, false, 0, 0, null, null, composer, 1572912, 0, 8388536);
               // Closes the row node, so the column below is a sibling of the row, not inside it.
               composer.endGroup(true);
               Modifier3 columnModifier = Decoder.padding(ModifierFactory.fillMaxWidth(modifierNoop, 1.0F), 6.0F);
               Result2 columnPolicy = ResultBuilder.rememberColumn(Arrangement.Center, Alignment2.Horizontal, composer, 6);
               int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
               Bundle2 columnContext = composer.currentCompositionContext();
               Modifier3 columnMaterialized = Objects2.materialize(composer, columnModifier);
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               ComposeNodeHelper.setValue(setPolicy, composer, columnPolicy);
               ComposeNodeHelper.setValue(setContext, composer, columnContext);
               Helpers.dispatchPair(columnKeyHash, composer, setKeyHash, composer);
               ComposeNodeHelper.setValue(setModifier, composer, columnMaterialized);
               // The first surface's handler wraps callback and is rebuilt only when callback
               // changes.
               boolean callbackChanged = composer.changed(callback);
               Object firstButtonValue = composer.rememberedValue();
               if (callbackChanged || firstButtonValue == rememberedEmpty) {
                  firstButtonValue = new ResultSuspendable(callback, (byte)4);
                  composer.updateRememberedValue(firstButtonValue);
               }

               MapUiUtils.ShadowedSurfaceWithBorder((Callback)firstButtonValue, null, false, null, null, null, PermissionHelper.shapeE, composer, 805306368, 510);
               boolean functionChanged = composer.changed(function);
               Object secondButtonValue = composer.rememberedValue();
               // The second surface's ToggleHandler captures both function and textState but is
               // keyed only on function.
               if (functionChanged || secondButtonValue == rememberedEmpty) {
                  secondButtonValue = new ToggleHandler(function, textState, (byte)0);
                  composer.updateRememberedValue(secondButtonValue);
               }

               MapUiUtils.ShadowedSurfaceWithBorder((Callback)secondButtonValue, null, false, null, null, null, PermissionHelper.shapeF, composer, 805306368, 510);
               composer.endGroup(true);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Variant 5 shows a running task. A header column holds a caption and a box containing a
         // button and a switch. A sibling row shows the task's description, its id and, when
         // progress is known, a progress bar with a label.
         case 5: {
            Function function = (Function)this.first;
            LongRunningTask task = (LongRunningTask)this.third;
            Context context = (Context)this.second;
            ProgressInfo progress = (ProgressInfo)this.fourth;
            Weights scope = (Weights)p1;
            Composer composer = (Composer)p2;
            int changedFlags = (Integer)p3;
            scope.getClass();
            if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0x11) != 16)) {
               long textColor = MathClamp.colorsOf(composer).textColor;
               Modifier3 headerModifier = Decoder.paddingEach(ModifierFactory.fillMaxWidth(modifierNoop, 1.0F), 8.0F, 0.0F, 8.0F, 0.0F, 10);
               AlignmentSpec alignStart = Alignment2.Start;
               VerticalAlignment top = Arrangement.Top;
               Result2 headerPolicy = ResultBuilder.rememberColumn(top, alignStart, composer, 48);
               int headerKeyHash = Long.hashCode(composer.compoundKeyHash);
               Bundle2 headerContext = composer.currentCompositionContext();
               Modifier3 headerMaterialized = Objects2.materialize(composer, headerModifier);
               ComposeDefaults.DEFAULT.getClass();
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               NodeSetter setPolicy = ViewAnimations.Pause;
               ComposeNodeHelper.setValue(setPolicy, composer, headerPolicy);
               NodeSetter setContext = ViewAnimations.Stop;
               ComposeNodeHelper.setValue(setContext, composer, headerContext);
               Integer keyHash = headerKeyHash;
               NodeSetter setKeyHash = ViewAnimations.Resume;
               ComposeNodeHelper.setValue(setKeyHash, composer, keyHash);
               ComposeNodeHelper.finishNode(composer);
               NodeSetter setModifier = ViewAnimations.Start;
               ComposeNodeHelper.setValue(setModifier, composer, headerMaterialized);
               ScaleEnabledElement weightElement = new ScaleEnabledElement(1.0F, true);
               Sender.Text(ComposeStates.stringResource(R.string.current_task, composer), weightElement, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, MathClamp.typographyOf(composer).labelMedium, composer, 0, 0, 131064);
               // expandedState starts false and is remembered with no key. It survives
               // recomposition and is shared by the button, the switch and the switch content
               // lambda.
               Object expandedValue = composer.rememberedValue();
               if (expandedValue == rememberedEmpty) {
                  expandedValue = ComposeStates.mutableStateOf(Boolean.FALSE);
                  composer.updateRememberedValue(expandedValue);
               }

               MutableState expandedState = (MutableState)expandedValue;
               MeasurePolicy boxPolicy = KeyholesUtil.box(Alignment2.Center, false);
               int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
               Bundle2 boxContext = composer.currentCompositionContext();
               Modifier3 boxMaterialized = Objects2.materialize(composer, modifierNoop);
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               ComposeNodeHelper.setValue(setPolicy, composer, boxPolicy);
               ComposeNodeHelper.setValue(setContext, composer, boxContext);
               Helpers.dispatchPair(boxKeyHash, composer, setKeyHash, composer);
               ComposeNodeHelper.setValue(setModifier, composer, boxMaterialized);
               Object openValue = composer.rememberedValue();
               if (openValue == rememberedEmpty) {
                  openValue = new LambdaStateSetter(expandedState, (byte)9);
                  composer.updateRememberedValue(openValue);
               }

               // The button's handler and the switch's handler are both LambdaStateSetter
               // instances over the same state, differing only in their variant byte.
               Lists2.Button((Callback)openValue, null, false, null, null, ComposableLambdas.rememberComposableLambda(1089953355, new TimerLambda(textColor, (byte)2), composer), composer, 1572870, 62);
               // Reading the state here makes the switch follow every write the button or the
               // switch makes to it.
               boolean expanded = (Boolean)expandedState.getValue();
               Object dismissValue = composer.rememberedValue();
               if (dismissValue == rememberedEmpty) {
                  dismissValue = new LambdaStateSetter(expandedState, (byte)10);
                  composer.updateRememberedValue(dismissValue);
               }

               SwitchComposable.Switch(expanded, (Callback)dismissValue, null, null, null, null, 0L, 0.0F, ComposableLambdas.rememberComposableLambda(1162120082, new ScreenContentLambda(function, task, expandedState, (byte)4), composer), composer, 48);
               // These two ends close the box and then the header column, in that order.
               composer.endGroup(true);
               composer.endGroup(true);
               Modifier3 infoModifier = Decoder.padding(ModifierFactory.fillMaxWidth(modifierNoop, 1.0F), 16.0F);
               HorizontalBias vertical = Alignment2.Vertical;
               HorizontalAlignment2 start = Arrangement.Start;
               ComposeRememberedState infoPolicy = RememberFactory.rememberRow(start, vertical, composer, 48);
               int infoKeyHash = Long.hashCode(composer.compoundKeyHash);
               Bundle2 infoContext = composer.currentCompositionContext();
               Modifier3 infoMaterialized = Objects2.materialize(composer, infoModifier);
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               ComposeNodeHelper.setValue(setPolicy, composer, infoPolicy);
               ComposeNodeHelper.setValue(setContext, composer, infoContext);
               Helpers.dispatchPair(infoKeyHash, composer, setKeyHash, composer);
               ComposeNodeHelper.setValue(setModifier, composer, infoMaterialized);
               // describe receives the captured context; the task id is shown beneath it as a
               // string.
               Sender.Text(task.describe(context), null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, MathClamp.typographyOf(composer).labelLarge, composer, 0, 0, 131066);
               Sender.Text(task.taskId.toString(), null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, MathClamp.typographyOf(composer).labelMedium, composer, 0, 0, 131066);
               // Without progress info only an empty group is emitted, so the progress nodes are
               // absent rather than hidden.
               if (progress == null) {
                  composer.startGroup(1780573924);
                  composer.endGroup(false);
               } else {
                  long total = progress.total;
                  long done = progress.done;
                  composer.startGroup(1780573925);
                  // Division is done in double. For example, done 3 of total 4 gives 0.75. A total
                  // of zero yields a non-finite value instead of an exception.
                  float fraction = (float)((double)done / total);
                  Modifier3 progressModifier = Decoder.paddingEach(ModifierFactory.fillMaxWidth(modifierNoop, 1.0F), 0.0F, 8.0F, 0.0F, 8.0F, 5);
                  Result2 progressPolicy = ResultBuilder.rememberColumn(top, Alignment2.Horizontal, composer, 0);
                  int progressKeyHash = Long.hashCode(composer.compoundKeyHash);
                  Bundle2 progressContext = composer.currentCompositionContext();
                  Modifier3 progressMaterialized = Objects2.materialize(composer, progressModifier);
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }

                  ComposeNodeHelper.setValue(setPolicy, composer, progressPolicy);
                  ComposeNodeHelper.setValue(setContext, composer, progressContext);
                  Helpers.dispatchPair(progressKeyHash, composer, setKeyHash, composer);
                  ComposeNodeHelper.setValue(setModifier, composer, progressMaterialized);
                  // The progress bar's supplier is rebuilt whenever the fraction changes, so the
                  // bar reads the new value.
                  boolean fractionChanged = composer.changed(fraction);
                  Object fractionValue = composer.rememberedValue();
                  if (fractionChanged || fractionValue == rememberedEmpty) {
                     fractionValue = new FloatSupplier2(fraction, (byte)2);
                     composer.updateRememberedValue(fractionValue);
                  }

                  ProgressBarIndicator.ProgressBar((Callback)fractionValue, ModifierFactory.fillMaxWidth(modifierNoop, 1.0F), MathClamp.colorsOf(composer).primary, MathClamp.colorsOf(composer).secondary, 0, 0.0F, null, composer, 48, 112);
                  composer.endGroup(true);
                  Modifier3 labelModifier = ModifierFactory.fillMaxWidth(modifierNoop, 1.0F);
                  ComposeRememberedState labelPolicy = RememberFactory.rememberRow(start, vertical, composer, 48);
                  int labelKeyHash = Long.hashCode(composer.compoundKeyHash);
                  Bundle2 labelContext = composer.currentCompositionContext();
                  Modifier3 labelMaterialized = Objects2.materialize(composer, labelModifier);
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }

                  ComposeNodeHelper.setValue(setPolicy, composer, labelPolicy);
                  ComposeNodeHelper.setValue(setContext, composer, labelContext);
                  Helpers.dispatchPair(labelKeyHash, composer, setKeyHash, composer);
                  ComposeNodeHelper.setValue(setModifier, composer, labelMaterialized);
                  CharSequence label = progress.label;
                  // A provided label replaces the numeric text. Otherwise the label shows done and
                  // total, for example "3 / 4".
                  if (label != null) {
                     composer.startGroup(29290855);
                     Sender.Text(label.toString(), null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, MathClamp.typographyOf(composer).labelSmall, composer, 0, 0, 131066);
                     composer.endGroup(false);
                  } else {
                     composer.startGroup(29404036);
                     Sender.Text(done + " / " + total, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, MathClamp.typographyOf(composer).labelSmall, composer, 0, 0, 131066);
                     composer.endGroup(false);
                  }

                  // Closes the label row, then the progress group; the end after the if closes the
                  // info row.
                  composer.endGroup(true);
                  composer.endGroup(false);
               }

               composer.endGroup(true);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Any other tag builds a selection modifier. Here p1 is the incoming modifier, and the
         // branch returns a Modifier instead of Unit.
         default: {
            ScreenConfig config = (ScreenConfig)this.first;
            ItemState itemState = (ItemState)this.third;
            TextFieldValue fieldValue = (TextFieldValue)this.second;
            OffsetMapping offsetMapping = (OffsetMapping)this.fourth;
            Modifier3 modifier = (Modifier3)p1;
            Composer composer = (Composer)p2;
            ((Integer)p3).getClass();
            composer.startGroup(-84507373);
            // The enabled local is wrapped in a BooleanState that is replaced whenever that
            // local's value changes.
            boolean enabled = (Boolean)composer.consume(LocalDensity.ENABLED);
            boolean enabledChanged = composer.changed(enabled);
            Object stateValue = composer.rememberedValue();
            if (enabledChanged || stateValue == rememberedEmpty) {
               stateValue = new BooleanState(enabled);
               composer.updateRememberedValue(stateValue);
            }

            BooleanState booleanState = (BooleanState)stateValue;
            // Handles are disabled for a config whose kind is 16; any other kind keeps the flag at
            // 1.
            int handlesEnabled = config.kind == 16L ? 0 : enabledFlag;
            // All four conditions must hold: the sheet controller is visible, the item is
            // selected, the field's selection is valid and handles are enabled. Otherwise only an
            // empty group is emitted and the no-op modifier is returned, not the incoming one.
            if (((SheetController)(ExpandableOwner)composer.consume(LocalDensity.SHEET)).isVisible() && itemState.isSelected() && SelectionUtils.isValid(fieldValue.selection) && handlesEnabled != 0) {
               composer.startGroup(-707487962);
               AnnotatedText text = fieldValue.text;
               long selection = fieldValue.selection;
               SelectionUtils selectionRange = new SelectionUtils(selection);
               boolean stateChanged = composer.changedInstance(booleanState);
               Object effectValue = composer.rememberedValue();
               if (stateChanged || effectValue == rememberedEmpty) {
                  effectValue = new SelectionEffectTask(booleanState, null, (byte)29);
                  composer.updateRememberedValue(effectValue);
               }

               // The effect is keyed on the text and the selection range, so a change to either
               // restarts it with the remembered task.
               Decoder.launchedEffect(text, selectionRange, (Function2)effectValue, composer);
               // Non-short-circuit | makes every change check run. The handler is rebuilt when any
               // of the five captured values changes.
               boolean handlerChanged = composer.changedInstance(booleanState) | composer.changedInstance(offsetMapping) | composer.changed(fieldValue) | composer.changedInstance(itemState) | composer.changed(config);
               Object handlerValue = composer.rememberedValue();
               if (handlerChanged || handlerValue == rememberedEmpty) {
                  handlerValue = new SelectionModifierHandler(booleanState, offsetMapping, fieldValue, itemState, config, (byte)5);
                  composer.updateRememberedValue(handlerValue);
               }

               // The returned modifier is the incoming one with the handler attached through
               // withCallback.
               modifierNoop = ModifierBuilder.withCallback(modifier, (Function)handlerValue);
               composer.endGroup(false);
            } else {
               composer.startGroup(-705473241);
               composer.endGroup(false);
            }

            // Closes the group opened at the start of this branch, on both paths.
            composer.endGroup(false);
            return modifierNoop;
         }
      }
   }
}
