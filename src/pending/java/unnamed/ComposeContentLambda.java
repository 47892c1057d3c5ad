/*
 * Supplies the bodies of three-argument lambdas, and caseIndex picks the body. Cases 0–7 draw
 * through a ComposeContext, for example a backup report, format rows, action icons or an info
 * card. Case 8 computes a float target, case 9 returns a modifier built from a remembered range
 * controller, case 10 sets a typeface span, and the default case returns a pointer-input modifier.
 * Remembered slots are positional, so each branch must call rememberedValue in the same order on
 * every pass. Every startNode or startReplaceGroup is matched by endGroup(true) or endGroup(false)
 * on each path.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.miberen.mapapp.backup.BackupActivity;
import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.wizard.ImportSwitchActivity;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.List;

public final class ComposeContentLambda implements ComposeFunction3 {
    /**
     * Per-case input: page content in case 0, the format list in 1, the backup result in 2, the
     * icon in 3, or the activity in cases 4 and 7.
     */
    public final Object secondCapture;
    /**
     * Chooses the branch in invoke. Values outside 0 to 10 take the default pointer-input branch,
     * not a no-op.
     */
    public final byte caseIndex;
    /**
     * Usually the screen's activity or a state holder, but the visible label String in case 3 and
     * the label content in case 9.
     */
    public final Object firstCapture;

    /**
     * Fixes caseIndex to 9. Unlike the three-argument constructor, this one stores its arguments
     * in declared order: pageLabelContent goes to firstCapture and contentProvider to
     * secondCapture, which is how case 9 reads them.
     */
    public ComposeContentLambda(ComposeLambda1 pageLabelContent, ComposeLambda0 contentProvider) {
        this.caseIndex = 9;
        this.firstCapture = pageLabelContent;
        this.secondCapture = contentProvider;
    }


    /**
     * The first argument is stored in secondCapture and the second in firstCapture. For example,
     * case 6 reads a FeatureStore from secondCapture and its activity from firstCapture, so it is
     * built as (store, activity, 6).
     */
    public ComposeContentLambda(Object obj, Object obj2, byte b) {
        this.caseIndex = b;
        this.secondCapture = obj;
        this.firstCapture = obj2;
    }

    /**
     * The result type depends on the case: UnitValue.INSTANCE for drawing cases, a boxed float for
     * case 8, and a Modifier3 for case 9 and the default branch. Callers cast the result by the
     * caseIndex they built.
     */
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        byte b = this.caseIndex;
        NodeFactory COLUMN_POLICY = UiNodes.CONSTRUCTOR;
        ModifierDefaults horizontalAlignment = ModifierDefaults.INSTANCE;

        ComposerKey INSTANCE = EmptyKeyHolder.EMPTY;
        UnitValue formatId = UnitValue.INSTANCE;
        Object firstCapture = this.firstCapture;
        Object secondCapture = this.secondCapture;
        // Shared scratch value: case 8 stores the direction code in it, and case 10 stores the
        // font style, with 0 as the default for both.
        int index = 0;
        switch (b) {
            case 0: {
                ComposeLambda0 pageContent = (ComposeLambda0) secondCapture;
                LabelScope carouselState = (LabelScope) firstCapture;
                ContentScope colors = (ContentScope) p0;
                ComposeContext state = (ComposeContext) p1;
                int node = (Integer) p2;
                // This ComposeContext takes the force bit first and the flag test second. The test
                // is false only for flags with bit 4 set and bit 0 clear, such as 16.
                if (state.shouldExecute(node & 1, (node & 0b10001) != 0b10000)) {
                    // The PageLabelSource is created once on first composition and kept in this
                    // slot for later passes.
                    Object nextLabel = state.rememberedValue();
                    if (nextLabel == INSTANCE) {
                        nextLabel = new PageLabelSource();
                        state.updateRememberedValue(nextLabel);
                    }
                    PageLabelSource scope = (PageLabelSource) nextLabel;
                    // Clearing before pageContent refills the slots means labels from the last
                    // pass never pile up, and a page dropped from the content disappears on this
                    // pass.
                    scope.slots.clear();
                    pageContent.invoke(scope);
                    // Rendering runs after the refill, so it always sees exactly the labels
                    // pageContent produced in this pass.
                    scope.render(carouselState, state, 0);
                } else {
                    state.skipToGroupEnd();
                }
                return formatId;
            }
            case 1: {
                // The four setter keys are read once, because both nodes of this case apply them.
                // LIFECYCLE_CONTROLLER holds the modifier setter and VIEW_MODEL_FACTORY the
                // measure-policy setter.
                ComposeNodeKey LIFECYCLE_CONTROLLER = FragmentUtils.SET_MODIFIER;
                ComposeNodeKey REGISTRY_CONTROLLER = FragmentUtils.SET_KEY_HASH;
                ComposeNodeKey ON_BACK_PRESSED_DISPATCHER = FragmentUtils.SET_LOCALS;
                ComposeNodeKey VIEW_MODEL_FACTORY = FragmentUtils.SET_MEASURE_POLICY;

                MutableLiveValue formattedList = (MutableLiveValue) secondCapture;
                ImportSwitchActivity formatId2 = (ImportSwitchActivity) firstCapture;
                ContentScope colors2 = (ContentScope) p0;
                ComposeContext state2 = (ComposeContext) p1;
                int node2 = (Integer) p2;
                int INSTANCE2 = ImportSwitchActivity.DEFAULT_FLAGS;
                ArrangementSpec COLUMN_POLICY2 = AlignmentOptions.TOP;
                colors2.getClass();
                if (state2.shouldExecute(node2 & 1, (node2 & 0b10001) != 0b10000)) {
                    Modifier3 formatLabel = LayoutHelper.padding(SizeModifier.fillMaxWidth(horizontalAlignment, 1.0f), 16.0f);
                    RowPolicy JOURNEY_DEFAULT = RowLayoutPolicy.measurePolicy(COLUMN_POLICY2, Alignments.START, state2, 0);
                    // Long.hashCode folds a 64-bit value into an int by XOR-ing its upper and
                    // lower 32 bits. For example, 0x1_0000_0002 becomes 3, and a value that fits
                    // in 32 bits is unchanged.
                    int selectedCategory = Long.hashCode(state2.compoundKeyHash);

                    Bundle2 TYPEFACE_LOADER = state2.currentLocals();
                    Modifier3 autoSyncCheckBox = ModifierMaterializer.materialize(state2, formatLabel);
                    // The first node is the full-width column padded 16 on each side. Its setters
                    // must run before the title is emitted as its child.
                    state2.startNode();
                    if (state2.inserting) {
                        state2.createNode(COLUMN_POLICY);
                    } else {
                        state2.useNode();
                    }
                    Factory.set(VIEW_MODEL_FACTORY, state2, JOURNEY_DEFAULT);
                    Factory.set(ON_BACK_PRESSED_DISPATCHER, state2, TYPEFACE_LOADER);
                    NodeInsertion.setKeyHash(selectedCategory, state2, REGISTRY_CONTROLLER, state2);
                    Factory.set(LIFECYCLE_CONTROLLER, state2, autoSyncCheckBox);
                    TextComposable.text(ComposeResources.stringResource(R.string.choose_import_format, state2), LayoutHelper.padding(horizontalAlignment, 8.0f), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, state2, 48, 0, 262140);
                    state2.startReplaceGroup(-2018443189);
                    List<ImportFormat> classCastException = (List<ImportFormat>) formattedList.getValue();
                    // The loop runs inside the replace group opened just above, so a change in
                    // list length swaps only that group's contents.
                    for (ImportFormat format : classCastException) {
                        // The selection is re-read for each row and compared by identity. A null
                        // selection marks no row as selected.
                        ImportFormat importFormat = (ImportFormat) formatId2.getViewModel().selectedFormat.getValue();
                        boolean formatLabel2 = importFormat != null && importFormat == format;
                        format.getClass();
                        int ordinal = format.ordinal();
                        String staticLabel;
                        // Ordinals 0 to 4 map to the map, combined waypoints/tracks/routes, shape,
                        // shapes and backup labels. Ordinal 1 joins three strings, giving "A, B,
                        // C".
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            Errors.noWhenBranchMatched();
                                            return null;
                                        }
                                        staticLabel = formatId2.getString(R.string.backup);
                                        staticLabel.getClass();
                                    } else {
                                        staticLabel = formatId2.getString(R.string.shapes);
                                        staticLabel.getClass();
                                    }
                                } else {
                                    staticLabel = formatId2.getString(R.string.shape);
                                    staticLabel.getClass();
                                }
                            } else {
                                String selectedCategory2 = formatId2.getString(R.string.waypoints);
                                String overlaySize = formatId2.getString(R.string.tracks);
                                String selectedCategory3 = formatId2.getString(R.string.routes);
                                staticLabel = selectedCategory2 + ", " + overlaySize + ", " + selectedCategory3;
                            }
                        } else {
                            staticLabel = formatId2.getString(R.string.map);
                            staticLabel.getClass();
                        }
                        // Both changed checks always run because | does not short-circuit. This
                        // keeps the key slots aligned from pass to pass, and the handler is
                        // rebuilt when the activity or the ordinal changes.
                        boolean formatId3 = state2.changedInstance(formatId2) | state2.changedInt(format.ordinal());
                        Object autoSyncCallback = state2.rememberedValue();
                        if (formatId3 || autoSyncCallback == INSTANCE) {
                            autoSyncCallback = new FormatClickHandler(formatId2, format);
                            state2.updateRememberedValue(autoSyncCallback);
                        }
                        EffectHandler.selectableRow(staticLabel, formatLabel2, (ComposeLambda1) autoSyncCallback, state2, 0);
                    }
                    // endGroup(false) closes the replace group opened before the loop.
                    // endGroup(true) is used only for nodes.
                    state2.endGroup(false);
                    Modifier3 postCode = SizeModifier.fillMaxWidth(horizontalAlignment, 1.0f);
                    RowPolicy sortedList = RowLayoutPolicy.measurePolicy(COLUMN_POLICY2, Alignments.CENTER_HORIZONTALLY, state2, 48);
                    int hashCode = Long.hashCode(state2.compoundKeyHash);
                    Bundle2 inputFormatLabel = state2.currentLocals();
                    Modifier3 prefPreviewSwitch = ModifierMaterializer.materialize(state2, postCode);
                    state2.startNode();
                    if (state2.inserting) {
                        state2.createNode(COLUMN_POLICY);
                    } else {
                        state2.useNode();
                    }
                    Factory.set(VIEW_MODEL_FACTORY, state2, sortedList);
                    Factory.set(ON_BACK_PRESSED_DISPATCHER, state2, inputFormatLabel);
                    NodeInsertion.setKeyHash(hashCode, state2, REGISTRY_CONTROLLER, state2);
                    Factory.set(LIFECYCLE_CONTROLLER, state2, prefPreviewSwitch);
                    ImportFormat importFormat2 = (ImportFormat) formatId2.getViewModel().selectedFormat.getValue();
                    // A missing selection is keyed as -1 so that it differs from every ordinal.
                    // Picking any format changes the key and rebuilds the confirm handler.
                    boolean hasSelectedFormat = state2.changedInt(importFormat2 == null ? -1 : importFormat2.ordinal()) | state2.changedInstance(formatId2);
                    Object selectedFormat = state2.rememberedValue();
                    if (hasSelectedFormat || selectedFormat == INSTANCE) {
                        selectedFormat = new FormatClickHandler(importFormat2, formatId2);
                        state2.updateRememberedValue(selectedFormat);
                    }
                    // The surface is enabled only while a format is selected, and it uses the
                    // shared LayoutHelper.BUTTON_CONTENT as its content.
                    MapUiUtils.ShadowedSurface((ComposeLambda1) selectedFormat, null, importFormat2 != null, null, null, null, null, null, LayoutHelper.BUTTON_CONTENT, state2, 805306368, 506);
                    // The two node ends close the button column first, then the outer column, in
                    // the reverse order of opening.
                    state2.endGroup(true);
                    state2.endGroup(true);
                } else {
                    state2.skipToGroupEnd();
                }
                return formatId;
            }
            case 2: {
                // The FileResult carries a success flag, an optional message and an optional file.
                // The activity's view model supplies a separate result message.
                FileResult formatId3 = (FileResult) secondCapture;
                BackupActivity progresIndicator = (BackupActivity) firstCapture;
                ContentScope selectedCategory5 = (ContentScope) p0;
                ComposeContext state3 = (ComposeContext) p1;
                int node3 = (Integer) p2;
                // The STATE_IDLE value is read into a local that nothing in this case uses
                // afterwards.
                int DEFAULT_OVERLAY_SIZE = BackupActivity.STATE_IDLE;
                selectedCategory5.getClass();
                if (state3.shouldExecute(node3 & 1, (node3 & 0b10001) != 0b10000)) {
                    // The outer column applies 16 padding first and then fills the width, with top
                    // arrangement and start alignment.
                    Modifier3 segmentController = LayoutHelper.padding(horizontalAlignment, 16.0f);
                    Modifier3 postCode2 = SizeModifier.fillMaxWidth(segmentController, 1.0f);
                    ArrangementSpec MAX_OPEN_LENGTH2 = AlignmentOptions.TOP;
                    RowPolicy GRADE_ICONS = RowLayoutPolicy.measurePolicy(MAX_OPEN_LENGTH2, Alignments.START, state3, 0);
                    Integer sortedList2 = Long.hashCode(state3.compoundKeyHash);
                    Bundle2 builder2 = state3.currentLocals();
                    Modifier3 importFormatLabel2 = ModifierMaterializer.materialize(state3, postCode2);
                    state3.startNode();
                    if (state3.inserting) {
                        state3.createNode(COLUMN_POLICY);
                    } else {
                        state3.useNode();
                    }
                    ComposeNodeKey inputFormatLabel2 = FragmentUtils.SET_MEASURE_POLICY;
                    Factory.set(inputFormatLabel2, state3, GRADE_ICONS);
                    ComposeNodeKey mD = FragmentUtils.SET_LOCALS;
                    Factory.set(mD, state3, builder2);
                    Integer formatLabel3 = sortedList2;
                    ComposeNodeKey sTART_OFFSET = FragmentUtils.SET_KEY_HASH;
                    Factory.set(sTART_OFFSET, state3, formatLabel3);
                    Factory.applyKeyHash(state3);
                    ComposeNodeKey missions = FragmentUtils.SET_MODIFIER;
                    Factory.set(missions, state3, importFormatLabel2);
                    boolean DEFAULT_VALUE = formatId3.success;
                    String formats = formatId3.message;
                    File postCode3 = formatId3.file;
                    // Both branches open a replace group, so the endGroup(false) that follows
                    // always has a partner. Empty branches share the key -674108969, while each
                    // filled branch has its own key.
                    if (DEFAULT_VALUE) {
                        state3.startReplaceGroup(-665773844);
                        TextComposable.text(ComposeResources.stringResource(R.string.op_finished_successfully, state3), null, 0L, 0L, FontWeightValue.EMPHASIZED, 0L, null, 0L, 0, false, 0, 0, null, state3, 1572864, 0, 262078);
                    } else {
                        state3.startReplaceGroup(-674108969);
                    }
                    state3.endGroup(false);
                    Modifier3 sortedList3 = LayoutHelper.padding(horizontalAlignment, 8.0f);
                    // An 8 spacer separates the success line from the file line. It is emitted
                    // even when the success text is not.
                    ClampUtils.spacer(state3, sortedList3);
                    TextStyleKey INSTANCE3 = TextStyles.LOCAL_TYPOGRAPHY;
                    // The body text style is read once from LOCAL_TYPOGRAPHY and reused for the
                    // file-path and message bullet lines.
                    TextAppearance importFormatLabel3 = ((TextColors) state3.consume(INSTANCE3)).body;
                    if (postCode3 != null) {
                        state3.startReplaceGroup(-665511491);
                        // The file line is a bullet followed by the absolute path. It appears only
                        // when the result holds a file.
                        TextComposable.text(ConcatHelpers.concat("\u2022 ", postCode3.getAbsolutePath()), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, importFormatLabel3, state3, 0, 0, 131070);
                    } else {
                        state3.startReplaceGroup(-674108969);
                    }
                    state3.endGroup(false);
                    Modifier3 importFormatId = LayoutHelper.padding(horizontalAlignment, 6.0f);
                    ClampUtils.spacer(state3, importFormatId);
                    if (formats != null) {
                        state3.startReplaceGroup(-665317152);
                        TextComposable.text("\u2022 ".concat(formats), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, importFormatLabel3, state3, 0, 0, 131070);
                    } else {
                        state3.startReplaceGroup(-674108969);
                    }
                    state3.endGroup(false);
                    // The view model's result message is read from state in composition, so a new
                    // message recomposes this body.
                    String builder4 = (String) progresIndicator.getViewModel().resultMessage.getValue();
                    if (builder4 != null) {
                        state3.startReplaceGroup(-665111157);
                        Modifier3 importFormatDescriptionLabel = SizeModifier.fillMaxWidth(horizontalAlignment, 1.0f);
                        // The extra node is a full-width column, centered horizontally, that
                        // exists only while a message is present. It opens and closes inside the
                        // replace group.
                        RowPolicy icon = RowLayoutPolicy.measurePolicy(MAX_OPEN_LENGTH2, Alignments.CENTER_HORIZONTALLY, state3, 48);
                        int checkNotNull = Long.hashCode(state3.compoundKeyHash);
                        Bundle2 outlinedTextFieldColors = state3.currentLocals();
                        Modifier3 density = ModifierMaterializer.materialize(state3, importFormatDescriptionLabel);
                        state3.startNode();
                        if (state3.inserting) {
                            state3.createNode(COLUMN_POLICY);
                        } else {
                            state3.useNode();
                        }
                        Factory.set(inputFormatLabel2, state3, icon);
                        Factory.set(mD, state3, outlinedTextFieldColors);
                        NodeInsertion.setKeyHash(checkNotNull, state3, sTART_OFFSET, state3);
                        Factory.set(missions, state3, density);
                        ClampUtils.spacer(state3, LayoutHelper.padding(horizontalAlignment, 16.0f));
                        TextAppearance styleState = ((TextColors) state3.consume(INSTANCE3)).body;
                        TextComposable.text(builder4, null, 0L, 0L, FontWeightValue.EMPHASIZED, 0L, null, 0L, 0, false, 0, 0, styleState, state3, 1572864, 0, 131006);
                        // This closes the message column before its replace group closes. Swapping
                        // the two would unbalance the composer.
                        state3.endGroup(true);
                    } else {
                        state3.startReplaceGroup(-674108969);
                    }
                    state3.endGroup(false);
                    // This closes the outer column opened at the start of the case.
                    state3.endGroup(true);
                } else {
                    state3.skipToGroupEnd();
                }
                return formatId;
            }
            case 3: {
                // The String capture serves both as the icon's description and as the visible
                // label.
                IconImage TextButton = (IconImage) secondCapture;
                String OutlinedCard = (String) firstCapture;
                LayoutModifiers iconColor = (LayoutModifiers) p0;
                ComposeContext formatIndex = (ComposeContext) p1;
                int labelText = (Integer) p2;
                iconColor.getClass();
                // 17 and 16 are the same masks as 0b10001 and 0b10000 in the other cases.
                if (formatIndex.shouldExecute(labelText & 1, (labelText & 17) != 16)) {
                    IconDefaults.CompositionIcon(TextButton, OutlinedCard, null, 0L, formatIndex, 0, 12);
                    // An 8-wide spacer keeps the icon and the label text apart in the row.
                    Modifier3 labelTextStyle = SizeModifier.width(horizontalAlignment, 8.0f);
                    ClampUtils.spacer(formatIndex, labelTextStyle);
                    TextComposable.text(OutlinedCard, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, formatIndex, 0, 0, 262142);
                } else {
                    formatIndex.skipToGroupEnd();
                }
                return formatId;
            }
            case 4: {
                JPCCachedMapsListActivity actionPaddingEnd = (JPCCachedMapsListActivity) secondCapture;
                StateHolder formatLabel4 = (StateHolder) firstCapture;
                ContentScope sortedList4 = (ContentScope) p0;
                ComposeContext segmentController2 = (ComposeContext) p1;
                int postCode4 = (Integer) p2;
                int importFormatDescriptionId = JPCCachedMapsListActivity.DEFAULT_FLAG;
                sortedList4.getClass();
                if (segmentController2.shouldExecute(postCode4 & 1, (postCode4 & 0b10001) != 0b10000)) {
                    // While the selection is null, the first two icon buttons are emitted. Once
                    // something is selected, the empty replace group takes their place and only
                    // the last two buttons remain.
                    if (actionPaddingEnd.getViewModel().selection.getValue() == null) {
                        segmentController2.startReplaceGroup(-403619854);
                        Animation2 importFormatLabel4 = ActivityEnhancer.FIRST_ACTION_ICON;
                        boolean importFormatHint = segmentController2.changedInstance(actionPaddingEnd);
                        Object importFormatId2 = segmentController2.rememberedValue();
                        if (importFormatHint || importFormatId2 == INSTANCE) {
                            // Each CacheAction pairs the activity and the state holder with a kind
                            // from 0 to 3, one per icon. All four are keyed only on the activity.
                            importFormatId2 = new CacheAction(actionPaddingEnd, formatLabel4, (byte) 0);
                            segmentController2.updateRememberedValue(importFormatId2);
                        }
                        SwitchComposable.iconButton(importFormatLabel4, (ComposeLambda1) importFormatId2, null, false, null, null, segmentController2, 6);
                        Animation2 importFormatError = ActivityEnhancer.SECOND_ACTION_ICON;
                        boolean importFormatDescription = segmentController2.changedInstance(actionPaddingEnd);
                        Object importFormatError2 = segmentController2.rememberedValue();
                        if (importFormatDescription || importFormatError2 == INSTANCE) {
                            importFormatError2 = new CacheAction(actionPaddingEnd, formatLabel4, (byte) 1);
                            segmentController2.updateRememberedValue(importFormatError2);
                        }
                        SwitchComposable.iconButton(importFormatError, (ComposeLambda1) importFormatError2, null, false, null, null, segmentController2, 6);
                    } else {
                        segmentController2.startReplaceGroup(-423657913);
                    }
                    // This closes whichever replace group the selection check opened, before the
                    // two icon buttons that are always shown.
                    segmentController2.endGroup(false);
                    Animation2 importFormatDescription2 = ActivityEnhancer.THIRD_ACTION_ICON;
                    boolean backupFormatLabel2 = segmentController2.changedInstance(actionPaddingEnd);
                    Object importFormatLabel5 = segmentController2.rememberedValue();
                    if (backupFormatLabel2 || importFormatLabel5 == INSTANCE) {
                        importFormatLabel5 = new CacheAction(actionPaddingEnd, formatLabel4, (byte) 2);
                        segmentController2.updateRememberedValue(importFormatLabel5);
                    }
                    SwitchComposable.iconButton(importFormatDescription2, (ComposeLambda1) importFormatLabel5, null, false, null, null, segmentController2, 6);
                    Animation2 wptFormatLabel = ActivityEnhancer.FOURTH_ACTION_ICON;
                    boolean wptFormatDescription = segmentController2.changedInstance(actionPaddingEnd);
                    Object backupFormatLabel = segmentController2.rememberedValue();
                    if (wptFormatDescription || backupFormatLabel == INSTANCE) {
                        backupFormatLabel = new CacheAction(actionPaddingEnd, formatLabel4, (byte) 3);
                        segmentController2.updateRememberedValue(backupFormatLabel);
                    }
                    SwitchComposable.iconButton(wptFormatLabel, (ComposeLambda1) backupFormatLabel, null, false, null, null, segmentController2, 6);
                } else {
                    segmentController2.skipToGroupEnd();
                }
                return formatId;
            }
            case 5: {
                DistanceModel importLabel = (DistanceModel) secondCapture;
                JPCImportMultipleShapesActivity formatButtonActivity = (JPCImportMultipleShapesActivity) firstCapture;
                ContentScope shapeFileFormats = (ContentScope) p0;
                ComposeContext exportBackupLabel = (ComposeContext) p1;
                int formatsLength = (Integer) p2;
                // The INITIAL_VALUE constant is read into a local that nothing in this case uses
                // afterwards.
                int formatId4 = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                shapeFileFormats.getClass();
                if (exportBackupLabel.shouldExecute(formatsLength & 1, (formatsLength & 0b10001) != 0b10000)) {
                    Modifier3 formatIcon = SizeModifier.fillMaxWidth(horizontalAlignment, 1.0f);
                    // The outer node uses CENTER arrangement and CENTER_HORIZONTALLY alignment,
                    // full width. It wraps the padded inner column and the button row.
                    RowPolicy POSTCODE_AND_EDIT_CONTENT = RowLayoutPolicy.measurePolicy(AlignmentOptions.CENTER, Alignments.CENTER_HORIZONTALLY, exportBackupLabel, 54);
                    int hashCode2 = Long.hashCode(exportBackupLabel.compoundKeyHash);
                    Bundle2 OPACITY = exportBackupLabel.currentLocals();
                    Modifier3 defaultZoom = ModifierMaterializer.materialize(exportBackupLabel, formatIcon);
                    exportBackupLabel.startNode();
                    if (exportBackupLabel.inserting) {
                        exportBackupLabel.createNode(COLUMN_POLICY);
                    } else {
                        exportBackupLabel.useNode();
                    }
                    ComposeNodeKey fORMAT_ID = FragmentUtils.SET_MEASURE_POLICY;
                    Factory.set(fORMAT_ID, exportBackupLabel, POSTCODE_AND_EDIT_CONTENT);
                    ComposeNodeKey localsKey = FragmentUtils.SET_LOCALS;
                    Factory.set(localsKey, exportBackupLabel, OPACITY);
                    Integer orGenerateId = hashCode2;
                    ComposeNodeKey formatId5 = FragmentUtils.SET_KEY_HASH;
                    Factory.set(formatId5, exportBackupLabel, orGenerateId);
                    Factory.applyKeyHash(exportBackupLabel);
                    ComposeNodeKey PLACEMENT = FragmentUtils.SET_MODIFIER;
                    Factory.set(PLACEMENT, exportBackupLabel, defaultZoom);
                    Modifier3 postCode5 = LayoutHelper.padding(horizontalAlignment, 16.0f);
                    RowPolicy exportBackupError2 = RowLayoutPolicy.measurePolicy(AlignmentOptions.TOP, Alignments.START, exportBackupLabel, 0);
                    int errorMessage2 = Long.hashCode(exportBackupLabel.compoundKeyHash);
                    Bundle2 importFormatHint2 = exportBackupLabel.currentLocals();
                    Modifier3 importFormatError3 = ModifierMaterializer.materialize(exportBackupLabel, postCode5);
                    exportBackupLabel.startNode();
                    if (exportBackupLabel.inserting) {
                        exportBackupLabel.createNode(COLUMN_POLICY);
                    } else {
                        exportBackupLabel.useNode();
                    }
                    Factory.set(fORMAT_ID, exportBackupLabel, exportBackupError2);
                    Factory.set(localsKey, exportBackupLabel, importFormatHint2);
                    NodeInsertion.setKeyHash(errorMessage2, exportBackupLabel, formatId5, exportBackupLabel);
                    Factory.set(PLACEMENT, exportBackupLabel, importFormatError3);
                    // The full-width field carries the captured DistanceModel through
                    // ButtonComposable.withRequester.
                    Modifier3 sortedList5 = ButtonComposable.withRequester(SizeModifier.fillMaxWidth(horizontalAlignment, 1.0f), importLabel);
                    // The field shows the view model's input text as read on this pass, and edits
                    // go to the SwitchLambda kind 9 handler.
                    String step = (String) formatButtonActivity.getViewModel().inputText.getValue();
                    boolean progresIndicator2 = exportBackupLabel.changedInstance(formatButtonActivity);
                    Object errorMessage = exportBackupLabel.rememberedValue();
                    if (progresIndicator2 || errorMessage == INSTANCE) {
                        errorMessage = new SwitchLambda(formatButtonActivity, (byte) 9);
                        exportBackupLabel.updateRememberedValue(errorMessage);
                    }
                    ListItemComposable.textField(step, (ComposeLambda0) errorMessage, sortedList5, false, null, ComposableLambdaFactory.FIELD_LABEL, null, null, null, false, 0, 0, null, null, exportBackupLabel, 1572864, 0, 8388536);
                    Modifier3 postCode6 = LayoutHelper.padding(SizeModifier.fillMaxWidth(horizontalAlignment, 1.0f), 6.0f);
                    // The third node holds the two bordered surfaces. It is full width with 6
                    // padding and uses HORIZONTAL_SPACED with CENTER_VERTICALLY.
                    ColumnPolicy errorMessage3 = ColumnLayoutPolicy.measurePolicy(AlignmentOptions.HORIZONTAL_SPACED, Alignments.CENTER_VERTICALLY, exportBackupLabel, 6);
                    int hashCode5 = Long.hashCode(exportBackupLabel.compoundKeyHash);
                    Bundle2 builder6 = exportBackupLabel.currentLocals();
                    Modifier3 NAME_EDIT_CONTENT_CODE = ModifierMaterializer.materialize(exportBackupLabel, postCode6);
                    exportBackupLabel.startNode();
                    if (exportBackupLabel.inserting) {
                        exportBackupLabel.createNode(COLUMN_POLICY);
                    } else {
                        exportBackupLabel.useNode();
                    }
                    Factory.set(fORMAT_ID, exportBackupLabel, errorMessage3);
                    Factory.set(localsKey, exportBackupLabel, builder6);
                    NodeInsertion.setKeyHash(hashCode5, exportBackupLabel, formatId5, exportBackupLabel);
                    Factory.set(PLACEMENT, exportBackupLabel, NAME_EDIT_CONTENT_CODE);
                    boolean backupError = exportBackupLabel.changedInstance(formatButtonActivity);
                    Object userAuthorization = exportBackupLabel.rememberedValue();
                    if (backupError || userAuthorization == INSTANCE) {
                        // The two surfaces get ExecuteOnceAction kinds 1 and 2. Each is keyed only
                        // on the activity.
                        userAuthorization = new ExecuteOnceAction(formatButtonActivity, (byte) 1);
                        exportBackupLabel.updateRememberedValue(userAuthorization);
                    }
                    MapUiUtils.ShadowedSurfaceWithBorder((ComposeLambda1) userAuthorization, null, false, null, null, null, ComposableLambdaFactory.FIRST_BUTTON_CONTENT, exportBackupLabel, 805306368, 510);
                    boolean exportBackupHint = exportBackupLabel.changedInstance(formatButtonActivity);
                    Object exportBackupNoToken = exportBackupLabel.rememberedValue();
                    if (exportBackupHint || exportBackupNoToken == INSTANCE) {
                        exportBackupNoToken = new ExecuteOnceAction(formatButtonActivity, (byte) 2);
                        exportBackupLabel.updateRememberedValue(exportBackupNoToken);
                    }
                    MapUiUtils.ShadowedSurfaceWithBorder((ComposeLambda1) exportBackupNoToken, null, false, null, null, null, ComposableLambdaFactory.SECOND_BUTTON_CONTENT, exportBackupLabel, 805306368, 510);
                    // These three node ends close the button row, the inner column and the outer
                    // column, in the reverse order of opening.
                    exportBackupLabel.endGroup(true);
                    exportBackupLabel.endGroup(true);
                    exportBackupLabel.endGroup(true);
                } else {
                    exportBackupLabel.skipToGroupEnd();
                }
                return formatId;
            }
            case 6: {
                FeatureStore labelState = (FeatureStore) secondCapture;
                JPCShapeListActivity formatCount2 = (JPCShapeListActivity) firstCapture;
                ContentScope backupSettingsHint = (ContentScope) p0;
                ComposeContext backupSettingsLabel = (ComposeContext) p1;
                int targetLabelPostCode = (Integer) p2;
                int DEFAULT_VERTICAL_ZERO_PERCENT = JPCShapeListActivity.DEFAULT_ZERO;
                backupSettingsHint.getClass();
                if (backupSettingsLabel.shouldExecute(targetLabelPostCode & 1, (targetLabelPostCode & 0b10001) != 0b10000)) {
                    ModifierDefaults targetLabelTitle = ModifierDefaults.INSTANCE;
                    // The outer column has 9 padding on each side. Its only child is the
                    // full-width row holding the text and the icon.
                    Modifier3 sortedList6 = LayoutHelper.padding(targetLabelTitle, 9.0f);
                    RowPolicy shortName = RowLayoutPolicy.measurePolicy(AlignmentOptions.TOP, Alignments.START, backupSettingsLabel, 0);
                    int backupErrorLabel2 = Long.hashCode(backupSettingsLabel.compoundKeyHash);
                    Bundle2 importFormatId2 = backupSettingsLabel.currentLocals();
                    Modifier3 jpcImportImageMapActivityWorker = ModifierMaterializer.materialize(backupSettingsLabel, sortedList6);
                    backupSettingsLabel.startNode();
                    if (backupSettingsLabel.inserting) {
                        backupSettingsLabel.createNode(COLUMN_POLICY);
                    } else {
                        backupSettingsLabel.useNode();
                    }
                    ComposeNodeKey importFormatLabel3 = FragmentUtils.SET_MEASURE_POLICY;
                    Factory.set(importFormatLabel3, backupSettingsLabel, shortName);
                    ComposeNodeKey exportBackupLabel3 = FragmentUtils.SET_LOCALS;
                    Factory.set(exportBackupLabel3, backupSettingsLabel, importFormatId2);
                    Integer gpxMeta = backupErrorLabel2;
                    ComposeNodeKey postCodeAndName = FragmentUtils.SET_KEY_HASH;
                    Factory.set(postCodeAndName, backupSettingsLabel, gpxMeta);
                    Factory.applyKeyHash(backupSettingsLabel);
                    ComposeNodeKey kmlMeta = FragmentUtils.SET_MODIFIER;
                    Factory.set(kmlMeta, backupSettingsLabel, jpcImportImageMapActivityWorker);
                    Modifier3 postCode7 = SizeModifier.fillMaxWidth(targetLabelTitle, 1.0f);
                    ColumnPolicy shortName2 = ColumnLayoutPolicy.measurePolicy(AlignmentOptions.HORIZONTAL_SPACED, Alignments.CENTER_VERTICALLY, backupSettingsLabel, 6);
                    int uuid = Long.hashCode(backupSettingsLabel.compoundKeyHash);
                    Bundle2 annotatedString = backupSettingsLabel.currentLocals();
                    Modifier3 gpxUploadState = ModifierMaterializer.materialize(backupSettingsLabel, postCode7);
                    backupSettingsLabel.startNode();
                    if (backupSettingsLabel.inserting) {
                        backupSettingsLabel.createNode(COLUMN_POLICY);
                    } else {
                        backupSettingsLabel.useNode();
                    }
                    Factory.set(importFormatLabel3, backupSettingsLabel, shortName2);
                    Factory.set(exportBackupLabel3, backupSettingsLabel, annotatedString);
                    NodeInsertion.setKeyHash(uuid, backupSettingsLabel, postCodeAndName, backupSettingsLabel);
                    Factory.set(kmlMeta, backupSettingsLabel, gpxUploadState);
                    // The count text comes from the store and the activity. Its padding gives 6 as
                    // the first inset and 0 for the others.
                    TextComposable.text(labelState.describeCounts(formatCount2), LayoutHelper.paddingWithDefaults(targetLabelTitle, 6.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, backupSettingsLabel, 48, 0, 262140);
                    IconImage POLYGON = MapLayerHost.infoIcon();
                    String LINE = ComposeResources.stringResource(R.string.more_info, backupSettingsLabel);
                    // The icon tint is the accent field of the ThemeColors read from LOCAL_COLORS.
                    long LIFECYCLE_CONTROLLER2 = ((ThemeColors) backupSettingsLabel.consume(LocalColors.LOCAL_COLORS)).accent;
                    boolean hasError = backupSettingsLabel.changedInstance(formatCount2);
                    Object exportBackupError3 = backupSettingsLabel.rememberedValue();
                    if (hasError || exportBackupError3 == INSTANCE) {
                        // The info handler is ShapeListActions kind 13, rebuilt only when the
                        // activity instance changes.
                        exportBackupError3 = new ShapeListActions(formatCount2, (byte) 13);
                        backupSettingsLabel.updateRememberedValue(exportBackupError3);
                    }
                    // The handler is attached through ActivityRegistry.clickable on the icon's
                    // modifier, and the more_info string serves as the icon's description.
                    IconDefaults.CompositionIcon(POLYGON, LINE, ActivityRegistry.clickable(targetLabelTitle, false, null, (ComposeLambda1) exportBackupError3, 15), LIFECYCLE_CONTROLLER2, backupSettingsLabel, 0, 0);
                    backupSettingsLabel.endGroup(true);
                    backupSettingsLabel.endGroup(true);
                } else {
                    backupSettingsLabel.skipToGroupEnd();
                }
                return formatId;
            }
            case 7: {
                MapDataSetsListActivity removeAction = (MapDataSetsListActivity) secondCapture;
                StateHolder editValidator = (StateHolder) firstCapture;
                ContentScope targetLabelHint = (ContentScope) p0;
                ComposeContext targetLabelPlaceholder = (ComposeContext) p1;
                int value = (Integer) p2;
                int categoryName = MapDataSetsListActivity.ZERO_VALUE;
                targetLabelHint.getClass();
                if (targetLabelPlaceholder.shouldExecute(value & 1, (value & 0b10001) != 0b10000)) {
                    // The two icon buttons carry DeleteMapDataSetsTask kinds 0 and 1. Each pairs
                    // the activity with the captured state holder and is keyed only on the
                    // activity.
                    Animation2 saveAction = ButtonComposable.FIRST_ACTION_ICON;
                    boolean removeTarget = targetLabelPlaceholder.changedInstance(removeAction);
                    Object editKeyboardType = targetLabelPlaceholder.rememberedValue();
                    if (removeTarget || editKeyboardType == INSTANCE) {
                        editKeyboardType = new DeleteMapDataSetsTask(removeAction, editValidator, (byte) 0);
                        targetLabelPlaceholder.updateRememberedValue(editKeyboardType);
                    }
                    SwitchComposable.iconButton(saveAction, (ComposeLambda1) editKeyboardType, null, false, null, null, targetLabelPlaceholder, 6);
                    Animation2 registerTextRequest = ButtonComposable.SECOND_ACTION_ICON;
                    boolean editTargetTitle = targetLabelPlaceholder.changedInstance(removeAction);
                    Object targetLabelPostCode2 = targetLabelPlaceholder.rememberedValue();
                    if (editTargetTitle || targetLabelPostCode2 == INSTANCE) {
                        targetLabelPostCode2 = new DeleteMapDataSetsTask(removeAction, editValidator, (byte) 1);
                        targetLabelPlaceholder.updateRememberedValue(targetLabelPostCode2);
                    }
                    SwitchComposable.iconButton(registerTextRequest, (ComposeLambda1) targetLabelPostCode2, null, false, null, null, targetLabelPlaceholder, 6);
                } else {
                    targetLabelPlaceholder.skipToGroupEnd();
                }
                return formatId;
            }
            case 8: {
                // Here p0, p1 and p2 are floats, not a scope and a composer. p0 is signed and
                // steers the choice, p1 is the value kept by default, and p2 is the alternative.
                Sample formatToggle = (Sample) secondCapture;
                DirectionMode formatId6 = (DirectionMode) firstCapture;
                float formatLabel7 = (Float) p0;
                float formatError = (Float) p1;
                float formatLabel6 = (Float) p2;
                boolean isSource = LazyFactory2.isForward(formatToggle, formatLabel7);
                // horizontal scrolling in a right-to-left layout inverts the direction
                if (formatToggle.layoutInfo().orientation != ScrollAxis.Vertical && formatId6 != DirectionMode.Ltr) {
                    isSource = !isSource;
                }
                int handleToggle = formatToggle.layoutInfo().pageSize;
                // SOURCE is the scroll offset divided by the page size, and a page size of 0
                // yields 0 instead of a division by zero. For example, 1300 over 1000 gives 1.3
                // and category 0.3; for -1.3 the cast truncates toward zero, so category is -0.3.
                float SOURCE = handleToggle == 0 ? 0.0f : LazyFactory2.scrollOffset(formatToggle) / handleToggle;
                float category = SOURCE - ((int) SOURCE);
                DensityFactor lATITUDE_SOURCE_KEY = formatToggle.density;
                // A magnitude of at least toPx(400) gives code 1 for a positive p0 or code 2 for a
                // negative one; below that, the code stays 0. For example, if toPx(400) is 800, p0
                // = -900 gives 2.
                if (!(Math.abs(formatLabel7) < lATITUDE_SOURCE_KEY.toPx(400.0f))) {
                    index = formatLabel7 > 0.0f ? 1 : 2;
                }
                if (index == 0) {
                    // With code 0, more than half a page past a boundary (|category| > 0.5) takes
                    // p2 only when moving forward, and otherwise keeps p1.
                    if (Math.abs(category) > 0.5f) {
                        if (isSource) {
                            formatError = formatLabel6;
                        }
                    } else {
                        float formatText = Math.abs(SOURCE);
                        DensityFactor formatLatitude = formatToggle.density;
                        SpringSettings LONGITUDE_SOURCE_KEY = SpringDefaults.DEFAULT;
                        // The cut is min(toPx(56), extent/2) divided by extent. At or above the
                        // cut, p2 wins when not moving forward. Below it, p2 wins when |p1| is not
                        // smaller, so ties go to p2. For example, p1 = -40 and p2 = 960 keep p1.
                        if (formatText >= Math.abs(Math.min(formatLatitude.toPx(56.0f), formatToggle.pageExtent() / 2.0f) / formatToggle.pageExtent())
                                ? !isSource
                                : !(Math.abs(formatError) < Math.abs(formatLabel6))) {
                            formatError = formatLabel6;
                        }
                    }
                } else if (index != 1) {
                    if (index != 2) {
                        formatError = 0.0f;
                    }
                } else {
                    formatError = formatLabel6;
                }
                // The chosen float is returned boxed, so callers of this case cast the result to
                // Float.
                return formatError;
            }
            case 9: {
                ComposeLambda1 sliderSample = (ComposeLambda1) firstCapture;
                ComposeLambda0 mapLayers = (ComposeLambda0) secondCapture;
                Modifier3 modifier = (Modifier3) p0;
                ComposeContext composer = (ComposeContext) p1;
                int changed = (Integer) p2;
                // The replace group wraps all of this case's remembered slots. It is closed on the
                // single return path below.
                composer.startReplaceGroup(759876635);
                // The derived provider is remembered without keys, so the one built from
                // sliderSample on first composition stays for the life of this group.
                Object mapName = composer.rememberedValue();
                if (mapName == INSTANCE) {
                    mapName = ValueProviders.derived(sliderSample);
                    composer.updateRememberedValue(mapName);
                }
                ValueProvider provider = (ValueProvider) mapName;
                Object currentBounds = composer.rememberedValue();
                if (currentBounds == INSTANCE) {
                    // The controller is seeded with the provider's value as it is at first
                    // composition. The long constant is passed unchanged as a PackedValue.
                    PackedValue DEFAULT_OFFSET = (PackedValue) provider.getValue();
                    long rectBounds = DEFAULT_OFFSET.packed;
                    ValueConverter FADE_OUT_DURATION_MILLIS = CoordsPrefs.CONVERTER;
                    PackedValue KVP_DEFAULT_SOURCE2 = new PackedValue(4333543705419175690L);
                    currentBounds = new RangeController(DEFAULT_OFFSET, FADE_OUT_DURATION_MILLIS, KVP_DEFAULT_SOURCE2, 8);
                    composer.updateRememberedValue(currentBounds);
                }
                RangeController toState = (RangeController) currentBounds;
                // The effect handler is rebuilt only when the controller instance changes. Because
                // the controller slot has no keys, that happens only on first composition.
                boolean entityChanged = composer.changedInstance(toState);
                Object PARCEL_SERVICE = composer.rememberedValue();
                if (entityChanged || PARCEL_SERVICE == INSTANCE) {
                    PARCEL_SERVICE = new MultiTaskCoroutine(provider, toState, null, (byte) 16);
                    composer.updateRememberedValue(PARCEL_SERVICE);
                }
                LayoutHelper.launchEffect((ComposeLambda2) PARCEL_SERVICE, composer, formatId);
                RangeConfig rangeConfig = toState.config;
                // The config action is keyed with changed, an equality check, not changedInstance.
                // An equal config object therefore reuses the old ConfigAction.
                boolean KVP_DEFAULT_QUOTA_FREE_USER_SOURCE = composer.changed(rangeConfig);
                Object KVP_DEFAULT_REGULAR_USER_SOURCE = composer.rememberedValue();
                if (KVP_DEFAULT_QUOTA_FREE_USER_SOURCE || KVP_DEFAULT_REGULAR_USER_SOURCE == INSTANCE) {
                    KVP_DEFAULT_REGULAR_USER_SOURCE = new ConfigAction(rangeConfig, (byte) 0);
                    composer.updateRememberedValue(KVP_DEFAULT_REGULAR_USER_SOURCE);
                }
                // mapLayers turns the remembered config action into the returned modifier. The
                // group is closed only after that call.
                Modifier3 rangeModifier = (Modifier3) mapLayers.invoke((ComposeLambda1) KVP_DEFAULT_REGULAR_USER_SOURCE);
                composer.endGroup(false);
                return rangeModifier;
            }
            case 10: {
                Spannable appName = (Spannable) secondCapture;
                TypefaceHolder supportVersion = (TypefaceHolder) firstCapture;
                TextSpanStyle filePackageName = (TextSpanStyle) p0;
                int minVersionCode = (Integer) p1;
                int mixedKeyValue = (Integer) p2;
                FontFamilySpec importFormatHint3 = filePackageName.fontFamily;
                FontWeightValue importFormatTitle = filePackageName.fontWeight;
                // A missing weight falls back to NORMAL, a missing style leaves index at 0, and a
                // missing synthesis is passed as 0xFFFF.
                FontWeightValue backupIfExportedLabel = importFormatTitle == null ? FontWeightValue.NORMAL : importFormatTitle;
                FontStyleSpec backupIfExportedDescription = filePackageName.fontStyle;
                if (backupIfExportedDescription != null) {
                    index = backupIfExportedDescription.value;
                }
                FontSynthesisSpec backupIfExportedError = filePackageName.fontSynthesis;
                int idNotSet = backupIfExportedError != null ? backupIfExportedError.value : 0xFFFF;
                FontResolver exportBackupFileBasedError = (FontResolver) supportVersion.resolver;
                // The family, weight, style and synthesis are resolved through the resolver's
                // loader into a TypefaceValue.
                TypefaceValue backupFormatLabel3 = ((FontLoader) exportBackupFileBasedError.loader).resolve(importFormatHint3, backupIfExportedLabel, index, idNotSet);
                Typeface autoUpdateDescription;
                // When the resolved value is not a TypefaceValue, a LoadCallback is chained onto
                // the resolver's pending field and its current value is used as the typeface.
                if (!(backupFormatLabel3 instanceof TypefaceValue)) {
                    Object idNotValid = (exportBackupFileBasedError.pending = new LoadCallback(backupFormatLabel3, exportBackupFileBasedError.pending)).current;
                    idNotValid.getClass();
                    autoUpdateDescription = (Typeface) idNotValid;
                } else {
                    Object postCodeEnabled = backupFormatLabel3.typeface;
                    postCodeEnabled.getClass();
                    autoUpdateDescription = (Typeface) postCodeEnabled;
                }
                // The span covers p1 up to but not including p2. Flag 33 is
                // Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays
                // outside the span. For example, 4 and 9 style characters 4 to 8.
                appName.setSpan(new TypefaceStyleSpan(autoUpdateDescription, (byte) 2), minVersionCode, mixedKeyValue, 33);
                return formatId;
            }
            default: {
                MerchantsRequestCoordinator merchantsRequestCoordinator = (MerchantsRequestCoordinator) secondCapture;
                EventChannel eventChannel = (EventChannel) firstCapture;
                Modifier3 modifier2 = (Modifier3) p0;
                ComposeContext composer2 = (ComposeContext) p1;
                int intValue = (Integer) p2;
                // The replace group encloses this branch's remembered slots, the disposable effect
                // and the pointer-input modifier. It is closed before the modifier is returned.
                composer2.startReplaceGroup(-102778667);
                // The task scope and the null-initialised state holder are each created once. Both
                // later handlers share the same instances.
                Object scopeValue = composer2.rememberedValue();
                if (scopeValue == INSTANCE) {
                    scopeValue = LayoutHelper.rememberScope(composer2);
                    composer2.updateRememberedValue(scopeValue);
                }
                TaskScope permissionsRequired = (TaskScope) scopeValue;
                Object stateValue = composer2.rememberedValue();
                if (stateValue == INSTANCE) {
                    stateValue = ComposeResources.mutableStateOf(null);
                    composer2.updateRememberedValue(stateValue);
                }
                StateHolder eventState = (StateHolder) stateValue;
                // The coordinator is wrapped by rememberUpdatedState. The changed check below
                // compares the holder object, not the coordinator inside it.
                StateHolder startTrackingObserverOnServiceConnected = ComposeResources.rememberUpdatedState(merchantsRequestCoordinator, composer2);
                // The EmitterBinding is rebuilt when the event channel changes, and the disposable
                // effect is keyed on the same channel.
                boolean backupFormatLabel4 = composer2.changed(eventChannel);
                Object missionGuidelinesFormat = composer2.rememberedValue();
                if (backupFormatLabel4 || missionGuidelinesFormat == INSTANCE) {
                    missionGuidelinesFormat = new EmitterBinding(eventState, eventChannel, (byte) 3);
                    composer2.updateRememberedValue(missionGuidelinesFormat);
                }
                LayoutHelper.disposableEffect(eventChannel, (ComposeLambda0) missionGuidelinesFormat, composer2);
                // All three changed checks run because of |, so the key slots stay aligned. A new
                // scope, channel or state holder rebuilds the PointerBinding.
                boolean backupFormatErrorLabel2 = composer2.changedInstance(permissionsRequired) | composer2.changed(eventChannel) | composer2.changed(startTrackingObserverOnServiceConnected);
                Object rateFormat = composer2.rememberedValue();
                if (backupFormatErrorLabel2 || rateFormat == INSTANCE) {
                    rateFormat = new PointerBinding(permissionsRequired, eventState, eventChannel, startTrackingObserverOnServiceConnected);
                    composer2.updateRememberedValue(rateFormat);
                }
                // The pointer-input modifier is keyed on the event channel and carries the
                // remembered PointerBinding as its handler.
                Modifier3 pointerInputToggle = PointerInputs.pointerInput(horizontalAlignment, eventChannel, (PointerInputEventHandler) rateFormat);
                composer2.endGroup(false);
                return pointerInputToggle;
            }
        }
    }
}
