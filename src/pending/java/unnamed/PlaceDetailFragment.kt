/*
 * Shows a selected map feature in a bottom sheet whose UI is emitted through a UiComposer, with
 * its state held in a lazily obtained AppViewModel. When the "dfi" argument holds a feature,
 * onCreateView calls setPlace. setPlace fills the view model's name, description and feature,
 * starts a load for features whose id is not -1, highlights the feature on a map overlay and
 * collapses the sheet. renderContent then emits a column with a drag handle, the landscape or
 * portrait details, the action row and an optional notice, all reading view model state.
 * onBeforeFinish removes the overlay highlight again.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.miberen.northamerica.free.R

/**
 * Bottom sheet showing the details of a selected map feature together with its actions
 * (route, share, pin, remove, close).
 */
class PlaceDetailFragment : BottomSheetBaseFragment<HitFeature>() {

    /**
     * Nothing is resolved until viewModel is first read; the three owner lambdas differ only by
     * their index argument.
     */
    val viewModelLazy: LazyRef = ScopeHelpers.viewModelLazy(
        this,
        ReflectionHolder.factory.kotlinClass(AppViewModel::class.java),
        ViewModelOwnerLambda(this, 0),
        ViewModelOwnerLambda(this, 1),
        ViewModelOwnerLambda(this, 2)
    )

    /**
     * Every render method and setPlace read and write their shared state through this getter,
     * which casts on each access.
     */
    val viewModel: AppViewModel
        get() = viewModelLazy.value as AppViewModel

    /**
     * Undoes the highlight that setPlace shows on the same overlay by clearing its current value
     * and redrawing the map. It does nothing unless the host is a BaseMapActivity, and throws if
     * the map controller or the overlay is missing.
     */
    override fun onBeforeFinish() {
        activity?.let { act ->
            if (act is BaseMapActivity) {
                val overlay = (act as MainActivityProvider).mapController?.getOverlay(27)
                (overlay!! as ReferenceOverlay).current = null
                act.mapView.postInvalidate()
            }
        }
    }

    /**
     * Emits one padded, scrollable, centred row of buttons: route when available, then share, pin
     * or unpin, remove and close. The dirty flags are the caller's changed bits plus 4 when this
     * fragment changed or 2 when it did not. For example, changed 0 with an unchanged fragment
     * gives 2, whose low two bits equal 2, so the second shouldExecute argument is false. A
     * changed fragment gives 4 and makes it true. When the body is not executed, the whole group
     * is skipped.
     */
    fun renderActions(changed: Int, composer: UiComposer) {
        composer.startRestart(1141686561)
        val dirty = (if (composer.changed(this)) 4 else 2) or changed
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            // Padding values 16, 8, 16 and 3 are applied to the full-width modifier before the
            // scroll with its remembered state is added.
            val modifier = ScrollModifiers.scroll(
                SpacingModifiers.padding(SizeModifiers.fillWidth(ModifierRoot.EMPTY, 1.0f), 16.0f, 8.0f, 16.0f, 3.0f),
                ScrollModifiers.rememberState(composer),
                false
            )
            val rowPolicy = RowPolicies.rowPolicy(Arrangements.center, Alignments.centerVertically, composer, 6)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val materialized = CommonHelpers.materialize(composer, modifier)
            // A new node is created while the composer is inserting; otherwise the existing node
            // is reused. In both cases the policy, locals, key hash and modifier are then set on
            // it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(NodeFactories.layoutNode)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(NodeSetters.setMeasurePolicy, composer, rowPolicy)
            NodeUpdater.set(NodeSetters.setLocals, composer, locals)
            NodeUpdater.set(NodeSetters.setCompositeKey, composer, keyHash)
            // refreshNode sits between the key hash and the modifier, the same order used for
            // every outer node in this class.
            NodeUpdater.refreshNode(composer)
            NodeUpdater.set(NodeSetters.setModifier, composer, materialized)

            // Each nullable step below opens a replace group with its own key in both branches and
            // closes it with end(false). This keeps the group structure balanced whether or not
            // the route button appears; the four nested groups close in reverse order.
            val entry = viewModel.entry.value as ShapeEntry?
            val empty = ComposerConstants.EMPTY
            if (entry == null) {
                // With no entry there is no route button, but a group is still opened so the
                // matching end(false) has something to close.
                composer.startReplace(747940517)
            } else {
                composer.startReplace(747940518)
                val location = entry.location
                if (location == null) {
                    composer.startReplace(-193041217)
                } else {
                    composer.startReplace(-193041216)
                    val host: Activity? = activity
                    if (host == null) {
                        composer.startReplace(1230610294)
                    } else {
                        composer.startReplace(1230610295)
                        // The application context is used both to fetch the feature set and to
                        // test whether the feature is enabled.
                        val application = host.application
                        val applicationContext = application.applicationContext
                        val features = AppHelpers.appComponent(applicationContext).features(application)

                        // routing is offered only when the feature is available and the location tracker has a fix
                        if (features.isEnabled(applicationContext, 32768) && (host as BaseMapActivity).locMgr?.hasFix() == true) {
                            composer.startReplace(695519759)
                            val painter = PainterResources.load(R.drawable.ic_outline_navigation_24_daynight, 0, composer)
                            val caption = StringResources.get(R.string.route, composer)
                            // The route action is rebuilt when this fragment, the location or the
                            // entry changed, or when nothing is remembered yet (the EMPTY
                            // sentinel). Otherwise the stored action is reused across
                            // recompositions.
                            val invalid = composer.changed(this) or composer.changed(location) or composer.changed(entry)
                            var onRoute = composer.rememberedValue()
                            if (invalid || onRoute === empty) {
                                onRoute = RouteClickAction(this, location, entry, 7)
                                composer.updateRememberedValue(onRoute)
                            }
                            DetailViews.painterActionButton(painter, caption, false, false, onRoute as Action0, composer, 392, 8)
                        } else {
                            composer.startReplace(685753240)
                        }
                        composer.end(false)
                    }
                    composer.end(false)
                }
                composer.end(false)
            }
            composer.end(false)

            // Share, pin, remove and close actions depend only on this fragment, so each is
            // rebuilt only when the fragment changed or no value is stored.
            val shareIcon = ShareIcon.get()
            val shareCaption = StringResources.get(R.string.share, composer)
            val shareInvalid = composer.changed(this)
            var onShare = composer.rememberedValue()
            if (shareInvalid || onShare === empty) {
                onShare = PlaceDetailAction(this, 3)
                composer.updateRememberedValue(onShare)
            }
            DetailViews.vectorActionButton(shareIcon, shareCaption, onShare as Action0, composer, 0)

            // One flag picks the caption, the drawable and the button's third argument. When true,
            // the button shows unpin with the unpin icon and receives true; when false, it shows
            // pin.
            val pinned = viewModel.pinned.value as Boolean
            val pinCaption = StringResources.get(if (pinned) R.string.unpin else R.string.pin, composer)
            val pinPainter = PainterResources.load(
                if (pinned) R.drawable.ic_bt_unpin_24dp_daynight else R.drawable.ic_bt_pin_24dp_daynight,
                0,
                composer
            )
            val pinInvalid = composer.changed(this)
            var onPin = composer.rememberedValue()
            if (pinInvalid || onPin === empty) {
                onPin = PlaceDetailAction(this, 4)
                composer.updateRememberedValue(onPin)
            }
            DetailViews.painterActionButton(pinPainter, pinCaption, pinned, false, onPin as Action0, composer, 8, 8)

            // Remove and close both use the CloseIcon vector and differ only by caption and action
            // index.
            val removeIcon = CloseIcon.get()
            val removeCaption = StringResources.get(R.string.remove, composer)
            val removeInvalid = composer.changed(this)
            var onRemove = composer.rememberedValue()
            if (removeInvalid || onRemove === empty) {
                onRemove = PlaceDetailAction(this, 5)
                composer.updateRememberedValue(onRemove)
            }
            DetailViews.vectorActionButton(removeIcon, removeCaption, onRemove as Action0, composer, 0)

            val closeIcon = CloseIcon.get()
            val closeCaption = StringResources.get(R.string.close, composer)
            val closeInvalid = composer.changed(this)
            var onClose = composer.rememberedValue()
            if (closeInvalid || onClose === empty) {
                onClose = PlaceDetailAction(this, 6)
                composer.updateRememberedValue(onClose)
            }
            DetailViews.vectorActionButton(closeIcon, closeCaption, onClose as Action0, composer, 0)
            // Closes the row node opened above.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        // When a scope is returned, it receives a block built from this fragment and the original
        // changed value, not the computed dirty flags.
        val scope = composer.endRestart()
        if (scope != null) {
            scope.block = PlaceDetailLambda(this, changed, 5)
        }
    }

    /**
     * Emits the sheet's root column: full width, card background colour on a rectangle, bottom
     * padding from the navigation-bar inset, with children centred horizontally. Inside come a
     * drag-handle row, one detail layout chosen by the landscape boolean resource, the action row
     * and, when the view model holds a message, a notice. Children receive dirty and 0xe, which
     * drops bit 0; a dirty of 5 becomes 4, and a dirty of 2 stays 2.
     */
    fun renderContent(changed: Int, composer: UiComposer) {
        composer.startRestart(1669206967)
        // Same flag arithmetic as renderActions, with the operands swapped.
        val dirty = changed or (if (composer.changed(this)) 4 else 2)
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val insetPadding = ComposeConversions.paddingValues(InsetsHolders.current(composer).navigationBars, composer)
            // Read through requireContext, so composing without a context throws here.
            val backgroundColor = ComposeConversions.color(requireContext().getColor(R.color.card_bgcolor_daynight))
            val root = ModifierRoot.EMPTY
            // Only the fourth padding value is non-zero: the bottom of the navigation-bar insets.
            val modifier = SpacingModifiers.paddingDefault(
                SpacingModifiers.background(SizeModifiers.fillWidth(root, 1.0f), backgroundColor, BasicShapes.rectangle),
                0.0f, 0.0f, 0.0f, insetPadding.bottom(), 7
            )
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.centerHorizontally, composer, 0)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val materialized = CommonHelpers.materialize(composer, modifier)
            composer.startReusableNode()
            // The factory and setters are kept in locals because the nested drag-handle row reuses
            // them.
            val nodeFactory = NodeFactories.layoutNode
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy)
            val setLocals = NodeSetters.setLocals
            NodeUpdater.set(setLocals, composer, locals)
            val setCompositeKey = NodeSetters.setCompositeKey
            NodeUpdater.set(setCompositeKey, composer, keyHash)
            NodeUpdater.refreshNode(composer)
            val setModifier = NodeSetters.setModifier
            NodeUpdater.set(setModifier, composer, materialized)

            // drag handle
            val handleModifier = SizeModifiers.fillWidth(root, 1.0f)
            // Centres the handle icon across the full width.
            val rowPolicy = RowPolicies.rowPolicy(Arrangements.center, Alignments.centerVertically, composer, 6)
            val rowKeyHash = composer.compoundKeyHash.hashCode()
            val rowLocals = composer.currentLocals()
            val rowMaterialized = CommonHelpers.materialize(composer, handleModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy)
            NodeUpdater.set(setLocals, composer, rowLocals)
            // Nested nodes set their key hash through NodeKeyHelpers instead of the direct setter
            // plus refreshNode used for the outer node.
            NodeKeyHelpers.setKeyHash(rowKeyHash, composer, setCompositeKey, composer)
            NodeUpdater.set(setModifier, composer, rowMaterialized)
            // Empty content description; the tint comes from the palette local's icon colour.
            IconViews.painterIcon(
                PainterResources.load(R.drawable.ic_drag_handle_24, 0, composer),
                "",
                null,
                (composer.consume(PaletteLocals.palette) as ColorPalette).iconColor,
                composer,
                56,
                4
            )
            composer.end(true)

            // The two layouts use different replace keys, so the composer treats them as distinct
            // groups when the resource value differs.
            if (resources.getBoolean(R.bool.landscape)) {
                composer.startReplace(931483095)
                renderLandscapeDetails(dirty and 0xe, composer)
                composer.end(false)
            } else {
                composer.startReplace(931484438)
                renderPortraitDetails(dirty and 0xe, composer)
                composer.end(false)
            }

            // The action row follows the details in both orientations.
            renderActions(dirty and 0xe, composer)

            // The first value of the pair is cast to Notice; the second is cast to Number and
            // converted to Long. Either cast throws if the view model stores other types.
            val message = viewModel.message.value as ValuePair?
            if (message != null) {
                composer.startReplace(-1188562253)
                val notice = message.first as Notice
                val longValue = (message.second as Number).toLong()
                val invalid = composer.changed(this)
                var onDismiss = composer.rememberedValue()
                // The dismiss action depends only on this fragment, so it is rebuilt only when the
                // fragment changed or nothing is stored.
                if (invalid || onDismiss === ComposerConstants.EMPTY) {
                    onDismiss = PlaceDetailAction(this, 2)
                    composer.updateRememberedValue(onDismiss)
                }
                NoticeViews.notice(notice, longValue, onDismiss as Action0, composer, 0, 0)
            } else {
                composer.startReplace(-1193830207)
            }
            composer.end(false)
            // Closes the root column node.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestart()
        if (scope != null) {
            scope.block = PlaceDetailLambda(this, changed, 4)
        }
    }

    /**
     * Emits the landscape details: a row holding one padded, full-width column. The column stacks
     * a title row (shapes icon, name, optional description) and an info row (entry summary,
     * formatted coordinates, distance and a clickable more-info icon). Both rows use a 16-unit
     * spaced arrangement with top alignment. Each optional item opens a replace group in both
     * branches, so the same number of groups is always closed.
     */
    fun renderLandscapeDetails(changed: Int, composer: UiComposer) {
        composer.startRestart(297376544)
        val dirty = (if (composer.changed(this)) 4 else 2) or changed
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val root = ModifierRoot.EMPTY
            val materialized = CommonHelpers.materialize(composer, root)
            composer.startReusableNode()
            val nodeFactory = NodeFactories.layoutNode
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy)
            val setLocals = NodeSetters.setLocals
            NodeUpdater.set(setLocals, composer, locals)
            val setCompositeKey = NodeSetters.setCompositeKey
            NodeUpdater.set(setCompositeKey, composer, keyHash)
            NodeUpdater.refreshNode(composer)
            val setModifier = NodeSetters.setModifier
            NodeUpdater.set(setModifier, composer, materialized)

            // Padding 16, 0, 32, 0 on a full-width modifier; the portrait text column uses the
            // same values.
            val columnModifier = SpacingModifiers.paddingDefault(SizeModifiers.fillWidth(root, 1.0f), 16.0f, 0.0f, 32.0f, 0.0f, 10)
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 48)
            val columnKeyHash = composer.compoundKeyHash.hashCode()
            val columnLocals = composer.currentLocals()
            val columnMaterialized = CommonHelpers.materialize(composer, columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy)
            NodeUpdater.set(setLocals, composer, columnLocals)
            NodeKeyHelpers.setKeyHash(columnKeyHash, composer, setCompositeKey, composer)
            NodeUpdater.set(setModifier, composer, columnMaterialized)

            // title row
            val titleArrangement = SpacedArrangement(16.0f, true, AlignLambda(9))
            // Shared by the title and info rows as their vertical alignment.
            val top = Alignments.top
            val titleRowPolicy = RowPolicies.rowPolicy(titleArrangement, top, composer, 54)
            val titleKeyHash = composer.compoundKeyHash.hashCode()
            val titleLocals = composer.currentLocals()
            val titleMaterialized = CommonHelpers.materialize(composer, root)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, composer, titleRowPolicy)
            NodeUpdater.set(setLocals, composer, titleLocals)
            NodeKeyHelpers.setKeyHash(titleKeyHash, composer, setCompositeKey, composer)
            NodeUpdater.set(setModifier, composer, titleMaterialized)
            val painter = PainterResources.load(R.drawable.jk_nav_shapes_vector_daynight_wo_bg, 0, composer)
            val caption = StringResources.get(R.string.shapes, composer)
            val palette = PaletteLocals.palette
            IconViews.painterIcon(painter, caption, null, (composer.consume(palette) as ColorPalette).iconColor, composer, 8, 4)
            // The name is passed as-is, including null.
            DetailViews.titleText(viewModel.name.value as String?, composer, 0)
            // A blank description counts the same as null, and nothing is emitted for it.
            val description = viewModel.description.value as String?
            if (description != null && !StringChecks.isBlank(description)) {
                composer.startReplace(-892981232)
                DetailViews.descriptionText(description, composer, 0)
            } else {
                composer.startReplace(-1920207740)
            }
            composer.end(false)
            composer.end(true)

            // info row
            val infoRowPolicy = RowPolicies.rowPolicy(SpacedArrangement(16.0f, true, AlignLambda(9)), top, composer, 54)
            val infoKeyHash = composer.compoundKeyHash.hashCode()
            val infoLocals = composer.currentLocals()
            val infoMaterialized = CommonHelpers.materialize(composer, root)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, composer, infoRowPolicy)
            NodeUpdater.set(setLocals, composer, infoLocals)
            NodeKeyHelpers.setKeyHash(infoKeyHash, composer, setCompositeKey, composer)
            NodeUpdater.set(setModifier, composer, infoMaterialized)
            // The entry summary appears only when an entry is loaded.
            val entry: BaseEntry? = viewModel.entry.value as ShapeEntry?
            if (entry != null) {
                composer.startReplace(282175320)
                DetailViews.infoText(entry.summary, composer, 0)
            } else {
                composer.startReplace(274352749)
            }
            composer.end(false)
            // Coordinates need both an attached context and a feature. Without a context, the
            // empty group reuses the key of the other empty branches in this row.
            val context = context
            if (context != null) {
                composer.startReplace(424749535)
                val feature = viewModel.feature.value as HitFeature?
                if (feature == null) {
                    composer.startReplace(282333698)
                } else {
                    composer.startReplace(282333699)
                    val position = feature.position
                    // CoordFormatter turns the feature's position into display text using the
                    // context.
                    DetailViews.infoText(CoordFormatter.format(context, position), composer, 0)
                }
                composer.end(false)
            } else {
                composer.startReplace(274352749)
            }
            composer.end(false)
            // Distance arrives as a ready-made string; when it is null, no labelled value is
            // emitted.
            val distance = viewModel.distance.value as String?
            if (distance != null) {
                composer.startReplace(282542453)
                DetailViews.labeledValue(StringResources.get(R.string.distance, composer), distance, composer, 0)
            } else {
                composer.startReplace(274352749)
            }
            composer.end(false)
            val infoIcon = InfoIcon.get()
            val moreInfo = StringResources.get(R.string.more_info, composer)
            val linkColor = (composer.consume(palette) as ColorPalette).linkColor
            // This layout builds its more-info action with index 0, while the portrait layout uses
            // index 1.
            val invalid = composer.changed(this)
            var onMoreInfo = composer.rememberedValue()
            if (invalid || onMoreInfo === ComposerConstants.EMPTY) {
                onMoreInfo = PlaceDetailAction(this, 0)
                composer.updateRememberedValue(onMoreInfo)
            }
            // The icon is made clickable through AppHelpers.clickable on the plain root modifier
            // and is tinted with the palette's link colour.
            IconViews.vectorIcon(infoIcon, moreInfo, AppHelpers.clickable(root, false, null, onMoreInfo as Action0, 15), linkColor, composer, 0, 0)
            // Closes the info row, then the column, then the outer row.
            composer.end(true)
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestart()
        if (scope != null) {
            scope.block = PlaceDetailLambda(this, changed, 1)
        }
    }

    /**
     * Emits the portrait details as a row with two columns. The icon column is padded 16 on its
     * first side and holds the shapes icon above a clickable more-info icon. The full-width,
     * horizontally centred text column holds the name, optional description, entry summary,
     * coordinates and distance. It shows the same data as the landscape layout; only the placement
     * differs.
     */
    fun renderPortraitDetails(changed: Int, composer: UiComposer) {
        composer.startRestart(-1937441380)
        val dirty = changed or (if (composer.changed(this)) 4 else 2)
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val root = ModifierRoot.EMPTY
            val materialized = CommonHelpers.materialize(composer, root)
            composer.startReusableNode()
            val nodeFactory = NodeFactories.layoutNode
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy)
            val setLocals = NodeSetters.setLocals
            NodeUpdater.set(setLocals, composer, locals)
            val setCompositeKey = NodeSetters.setCompositeKey
            NodeUpdater.set(setCompositeKey, composer, keyHash)
            NodeUpdater.refreshNode(composer)
            val setModifier = NodeSetters.setModifier
            NodeUpdater.set(setModifier, composer, materialized)

            // icon column
            val iconModifier = SpacingModifiers.paddingDefault(root, 16.0f, 0.0f, 0.0f, 0.0f, 14)
            val top = Arrangements.top
            val iconColumnPolicy = ColumnPolicies.columnPolicy(top, Alignments.start, composer, 48)
            val iconKeyHash = composer.compoundKeyHash.hashCode()
            val iconLocals = composer.currentLocals()
            val iconMaterialized = CommonHelpers.materialize(composer, iconModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, composer, iconColumnPolicy)
            NodeUpdater.set(setLocals, composer, iconLocals)
            NodeKeyHelpers.setKeyHash(iconKeyHash, composer, setCompositeKey, composer)
            NodeUpdater.set(setModifier, composer, iconMaterialized)
            val painter = PainterResources.load(R.drawable.jk_nav_shapes_vector_daynight_wo_bg, 0, composer)
            val caption = StringResources.get(R.string.shapes, composer)
            val palette = PaletteLocals.palette
            IconViews.painterIcon(painter, caption, null, (composer.consume(palette) as ColorPalette).iconColor, composer, 8, 4)
            val infoIcon = InfoIcon.get()
            val moreInfo = StringResources.get(R.string.more_info, composer)
            val linkColor = (composer.consume(palette) as ColorPalette).linkColor
            // Rebuilt only when this fragment changed or nothing is remembered; the action index
            // here is 1.
            val invalid = composer.changed(this)
            var onMoreInfo = composer.rememberedValue()
            if (invalid || onMoreInfo === ComposerConstants.EMPTY) {
                onMoreInfo = PlaceDetailAction(this, 1)
                composer.updateRememberedValue(onMoreInfo)
            }
            IconViews.vectorIcon(infoIcon, moreInfo, AppHelpers.clickable(root, false, null, onMoreInfo as Action0, 15), linkColor, composer, 0, 0)
            // Closes the icon column before the text column opens.
            composer.end(true)

            // text column
            val detailsModifier = SpacingModifiers.paddingDefault(SizeModifiers.fillWidth(root, 1.0f), 16.0f, 0.0f, 32.0f, 0.0f, 10)
            val detailsPolicy = ColumnPolicies.columnPolicy(top, Alignments.centerHorizontally, composer, 0)
            val detailsKeyHash = composer.compoundKeyHash.hashCode()
            val detailsLocals = composer.currentLocals()
            val detailsMaterialized = CommonHelpers.materialize(composer, detailsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, composer, detailsPolicy)
            NodeUpdater.set(setLocals, composer, detailsLocals)
            NodeKeyHelpers.setKeyHash(detailsKeyHash, composer, setCompositeKey, composer)
            NodeUpdater.set(setModifier, composer, detailsMaterialized)
            DetailViews.titleText(viewModel.name.value as String?, composer, 0)
            // As in landscape, a blank description is skipped like null.
            val description = viewModel.description.value as String?
            if (description != null && !StringChecks.isBlank(description)) {
                composer.startReplace(-918152227)
                DetailViews.descriptionText(description, composer, 0)
            } else {
                composer.startReplace(1595719543)
            }
            composer.end(false)
            val entry: BaseEntry? = viewModel.entry.value as ShapeEntry?
            if (entry != null) {
                composer.startReplace(1602153190)
                DetailViews.infoText(entry.summary, composer, 0)
            } else {
                composer.startReplace(1595719543)
            }
            composer.end(false)
            // Without a context, the empty group reuses the key shared by the other empty branches
            // of this column.
            val context = context
            if (context != null) {
                composer.startReplace(-918144175)
                val feature = viewModel.feature.value as HitFeature?
                if (feature == null) {
                    composer.startReplace(1602301648)
                } else {
                    composer.startReplace(1602301649)
                    val position = feature.position
                    DetailViews.infoText(CoordFormatter.format(context, position), composer, 0)
                }
                composer.end(false)
            } else {
                composer.startReplace(1595719543)
            }
            composer.end(false)
            // Distance is shown only when the view model holds a string.
            val distance = viewModel.distance.value as String?
            if (distance != null) {
                composer.startReplace(1602500483)
                DetailViews.labeledValue(StringResources.get(R.string.distance, composer), distance, composer, 0)
            } else {
                composer.startReplace(1595719543)
            }
            composer.end(false)
            // Closes the text column, then the outer row.
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestart()
        if (scope != null) {
            scope.block = PlaceDetailLambda(this, changed, 2)
        }
    }

    /**
     * Loads a feature into the sheet. It stores the feature's name (resolved with the given
     * context), its description and the feature itself in the view model, which the render methods
     * read. An id of -1 skips the background task; any other id starts a ContextSuspendBlock with
     * that id in the view model's scope. On a BaseMapActivity, the feature's map shape is shown on
     * the reference overlay, the map is redrawn and the overlay is kept in the view model.
     */
    fun setPlace(context: Context, ib: HitFeature) {
        viewModel.let { d ->
            d.name.value = ib.getName(context)
            d.description.value = ib.description
            d.feature.value = ib

            val id = ib.id
            if (id != -1L) {
                ScopeHelpers.launchIn(d.scope, null, null, ContextSuspendBlock(d, id, context, null, 4), 3)
            }
        }

        activity?.let { act ->
            if (act is BaseMapActivity) {
                // Throws if the map controller or the overlay is missing, or if the overlay is not
                // a ReferenceOverlay.
                val overlay = (act as MainActivityProvider).mapController?.getOverlay(27)!! as ReferenceOverlay
                overlay.show(ib.mapFeature)
                act.mapView.postInvalidate()
                // Keeps the overlay in the view model alongside the feature it now shows.
                viewModel.overlay = overlay
            }
        }

        // Runs even when the host is not a map activity.
        collapseBottomSheet()
    }

    /**
     * Applies the "dfi" feature before building the view, so the view model already holds it when
     * the content first composes.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let { args ->
            if (args.containsKey("dfi")) {
                // A missing or null parcelable leaves the view model unchanged.
                args.getParcelable<HitFeature>("dfi")?.let { feature ->
                    setPlace(requireContext(), feature)
                }
            }
        }

        return ComposeHostView(requireContext()).apply {
            setViewCompositionStrategy(CompositionStrategies.defaultStrategy)
            // The content block wraps a PlaceDetailLambda for this fragment with index 0.
            setContent(ComposableBlock(994166747, true, PlaceDetailLambda(this@PlaceDetailFragment, 0)))
        }
    }
}
