package unnamed;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.InfoKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.mapapp.wizard.ImportSwitchActivity;
import com.miberen.northamerica.free.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// PARTIAL copy of src/pending/java/unnamed/ComposeContentLambda.java: case 1 (the import switch
// screen's card content), kind 5 (the card of the several-shapes import's folder dialog) and kind 6
// (the shape list's card with the shape's feature counts and an info icon; IconDefaults.CompositionIcon
// -> IconComposables.icon, MapLayerHost.infoIcon -> Icons.Outlined.Info, ThemeColors.accent -> the
// colour scheme's primary), mended against the served Compose runtime. The other cases stay in the
// pending file.

/**
 * One Compose content lambda shared by several screens. caseIndex picks which body invoke runs,
 * and firstCapture and secondCapture hold that body's captured values. Every case casts the
 * captures and the three arguments to the types its body expects, so a case index paired with the
 * wrong captures fails with a ClassCastException when invoke runs.
 */
public final class ComposeContentLambda implements Function3 {
    public final Object secondCapture;
    public final byte caseIndex;
    public final Object firstCapture;

    /**
     * The argument order is crossed: obj goes into secondCapture and obj2 into firstCapture.
     * Callers must pass the values in the order their case reads them.
     */
    public ComposeContentLambda(Object obj, Object obj2, byte b) {
        this.caseIndex = b;
        this.secondCapture = obj;
        this.firstCapture = obj2;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Every case here returns formatId, the Unit instance, and draws only through the composer.
        byte b = this.caseIndex;
        Function0 COLUMN_POLICY = ComposeUiNode.Companion.getConstructor();
        Modifier.Companion horizontalAlignment = Modifier.Companion;

        Object INSTANCE = Composer.Companion.getEmpty();
        Unit formatId = Unit.INSTANCE;
        Object firstCapture = this.firstCapture;
        Object secondCapture = this.secondCapture;
        switch (b) {
            case 1: {
                Function2 LIFECYCLE_CONTROLLER = ComposeUiNode.Companion.getSetModifier();
                Function2 REGISTRY_CONTROLLER = ComposeUiNode.Companion.getSetCompositeKeyHash();
                Function2 ON_BACK_PRESSED_DISPATCHER = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                Function2 VIEW_MODEL_FACTORY = ComposeUiNode.Companion.getSetMeasurePolicy();

                MutableState formattedList = (MutableState) secondCapture;
                ImportSwitchActivity formatId2 = (ImportSwitchActivity) firstCapture;
                ColumnScope colors2 = (ColumnScope) p0;
                Composer state2 = (Composer) p1;
                int node2 = (Integer) p2;
                int INSTANCE2 = ImportSwitchActivity.DEFAULT_FLAGS;
                Arrangement.Vertical COLUMN_POLICY2 = Arrangement.INSTANCE.getTop();
                colors2.getClass();
                // Builds a padded column holding a title, one selectable row per import format,
                // and a button row below them.
                if (state2.shouldExecute((node2 & 0b10001) != 0b10000, node2 & 1)) {
                    Modifier formatLabel = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(horizontalAlignment, 1.0f), 16.0f);
                    MeasurePolicy JOURNEY_DEFAULT = ColumnKt.columnMeasurePolicy(COLUMN_POLICY2, Alignment.Companion.getStart(), state2, 0);
                    int selectedCategory = Integer.hashCode(state2.getCompoundKeyHash());

                    CompositionLocalMap TYPEFACE_LOADER = state2.getCurrentCompositionLocalMap();
                    Modifier autoSyncCheckBox = ComposedModifierKt.materializeModifier(state2, formatLabel);
                    // Opens a layout node. A new one is created on first insertion and the
                    // existing one is reused afterwards. The four setters must follow before any
                    // child is emitted. The last endNode closes this node.
                    state2.startReusableNode();
                    if (state2.getInserting()) {
                        state2.createNode(COLUMN_POLICY);
                    } else {
                        state2.useNode();
                    }
                    ComposeNodeHelper.update(VIEW_MODEL_FACTORY, state2, JOURNEY_DEFAULT);
                    ComposeNodeHelper.update(ON_BACK_PRESSED_DISPATCHER, state2, TYPEFACE_LOADER);
                    ComposeNodeHelper.dispatchPair(selectedCategory, state2, REGISTRY_CONTROLLER, state2);
                    ComposeNodeHelper.update(LIFECYCLE_CONTROLLER, state2, autoSyncCheckBox);
                    Sender.text(StringResources_androidKt.stringResource(R.string.choose_import_format, state2, 0), PaddingModifiers.paddingAll(horizontalAlignment, 8.0f), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, state2, 48, 0, 262140);
                    // The row loop sits in its own replace group so that a change in the list
                    // length only replaces this group. The group is closed by endReplaceGroup
                    // after the loop.
                    state2.startReplaceGroup(-2018443189);
                    List<ImportFormat> classCastException = (List<ImportFormat>) formattedList.getValue();
                    for (ImportFormat format : classCastException) {
                        ImportFormat importFormat = (ImportFormat) formatId2.getViewModel().selection.getValue();
                        // Rows are matched by identity with the selected format. While the view
                        // model holds null, no row is marked selected.
                        boolean formatLabel2 = importFormat != null && importFormat == format;
                        format.getClass();
                        int ordinal = format.ordinal();
                        String staticLabel;
                        // Ordinals 0 to 4 map to map, "waypoints, tracks, routes" joined with ",
                        // ", shape, shapes and backup. Any other ordinal throws
                        // NoWhenBranchMatchedException.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            throw new NoWhenBranchMatchedException();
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
                        // The non-short-circuit | runs both change checks on every pass, so the
                        // composer always records the same slots. The click handler is rebuilt
                        // when the activity instance or the format ordinal changes.
                        boolean formatId3 = state2.changedInstance(formatId2) | state2.changed(format.ordinal());
                        Object autoSyncCallback = state2.rememberedValue();
                        if (formatId3 || autoSyncCallback == INSTANCE) {
                            autoSyncCallback = new FormatClickHandler(formatId2, format);
                            state2.updateRememberedValue(autoSyncCallback);
                        }
                        ColorMatrices.selectableItem(staticLabel, formatLabel2, (Function0) autoSyncCallback, state2, 0);
                    }
                    state2.endReplaceGroup();
                    Modifier postCode = SizeKt.fillMaxWidth(horizontalAlignment, 1.0f);
                    // The 48 passed here are changed flags for the policy call. They are not a
                    // size.
                    MeasurePolicy sortedList = ColumnKt.columnMeasurePolicy(COLUMN_POLICY2, Alignment.Companion.getCenterHorizontally(), state2, 48);
                    int hashCode = Integer.hashCode(state2.getCompoundKeyHash());
                    CompositionLocalMap inputFormatLabel = state2.getCurrentCompositionLocalMap();
                    Modifier prefPreviewSwitch = ComposedModifierKt.materializeModifier(state2, postCode);
                    // A second node, centered horizontally, holds the confirm button. It is closed
                    // by the first of the two endNode calls below.
                    state2.startReusableNode();
                    if (state2.getInserting()) {
                        state2.createNode(COLUMN_POLICY);
                    } else {
                        state2.useNode();
                    }
                    ComposeNodeHelper.update(VIEW_MODEL_FACTORY, state2, sortedList);
                    ComposeNodeHelper.update(ON_BACK_PRESSED_DISPATCHER, state2, inputFormatLabel);
                    ComposeNodeHelper.dispatchPair(hashCode, state2, REGISTRY_CONTROLLER, state2);
                    ComposeNodeHelper.update(LIFECYCLE_CONTROLLER, state2, prefPreviewSwitch);
                    ImportFormat importFormat2 = (ImportFormat) formatId2.getViewModel().selection.getValue();
                    // A null selection is keyed as -1 so that it differs from ordinal 0. Without
                    // this, moving from no selection to the first format would keep a stale
                    // handler.
                    boolean hasSelectedFormat = state2.changed(importFormat2 == null ? -1 : importFormat2.ordinal()) | state2.changedInstance(formatId2);
                    Object selectedFormat = state2.rememberedValue();
                    if (hasSelectedFormat || selectedFormat == INSTANCE) {
                        selectedFormat = new FormatClickHandler(importFormat2, formatId2);
                        state2.updateRememberedValue(selectedFormat);
                    }
                    // The button is enabled only when a format is selected.
                    ButtonKt.Button((Function0) selectedFormat, null, importFormat2 != null, null, null, null, null, null, null, LayoutHelper.BUTTON_CONTENT, state2, 805306368, 506);
                    state2.endNode();
                    state2.endNode();
                } else {
                    state2.skipToGroupEnd();
                }
                return formatId;
            }
            case 6: {
                FeatureStore labelState = (FeatureStore) secondCapture;
                JPCShapeListActivity formatCount2 = (JPCShapeListActivity) firstCapture;
                Object backupSettingsHint = p0;
                Composer backupSettingsLabel = (Composer) p1;
                int targetLabelPostCode = (Integer) p2;
                int DEFAULT_VERTICAL_ZERO_PERCENT = JPCShapeListActivity.DEFAULT_VALUE;
                backupSettingsHint.getClass();
                // Shows a padded column with a row holding the count text and an info icon. The
                // two endNode calls close the row first, then the column.
                if (backupSettingsLabel.shouldExecute((targetLabelPostCode & 0b10001) != 0b10000, targetLabelPostCode & 1)) {
                    Modifier targetLabelTitle = Modifier.Companion;
                    Modifier sortedList6 = PaddingModifiers.paddingAll(targetLabelTitle, 9.0f);
                    MeasurePolicy shortName = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), backupSettingsLabel, 0);
                    int backupErrorLabel2 = Integer.hashCode(backupSettingsLabel.getCompoundKeyHash());
                    CompositionLocalMap importFormatId2 = backupSettingsLabel.getCurrentCompositionLocalMap();
                    Modifier jpcImportImageMapActivityWorker = ComposedModifierKt.materializeModifier(backupSettingsLabel, sortedList6);
                    backupSettingsLabel.startReusableNode();
                    if (backupSettingsLabel.getInserting()) {
                        backupSettingsLabel.createNode(COLUMN_POLICY);
                    } else {
                        backupSettingsLabel.useNode();
                    }
                    Function2 importFormatLabel3 = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeNodeHelper.update(importFormatLabel3, backupSettingsLabel, shortName);
                    Function2 exportBackupLabel3 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeNodeHelper.update(exportBackupLabel3, backupSettingsLabel, importFormatId2);
                    Integer gpxMeta = backupErrorLabel2;
                    Function2 postCodeAndName = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeNodeHelper.update(postCodeAndName, backupSettingsLabel, gpxMeta);
                    ComposeNodeHelper.updateKeyHash(backupSettingsLabel);
                    Function2 kmlMeta = ComposeUiNode.Companion.getSetModifier();
                    ComposeNodeHelper.update(kmlMeta, backupSettingsLabel, jpcImportImageMapActivityWorker);
                    Modifier postCode7 = SizeKt.fillMaxWidth(targetLabelTitle, 1.0f);
                    MeasurePolicy shortName2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), backupSettingsLabel, 6);
                    int uuid = Integer.hashCode(backupSettingsLabel.getCompoundKeyHash());
                    CompositionLocalMap annotatedString = backupSettingsLabel.getCurrentCompositionLocalMap();
                    Modifier gpxUploadState = ComposedModifierKt.materializeModifier(backupSettingsLabel, postCode7);
                    backupSettingsLabel.startReusableNode();
                    if (backupSettingsLabel.getInserting()) {
                        backupSettingsLabel.createNode(COLUMN_POLICY);
                    } else {
                        backupSettingsLabel.useNode();
                    }
                    ComposeNodeHelper.update(importFormatLabel3, backupSettingsLabel, shortName2);
                    ComposeNodeHelper.update(exportBackupLabel3, backupSettingsLabel, annotatedString);
                    ComposeNodeHelper.dispatchPair(uuid, backupSettingsLabel, postCodeAndName, backupSettingsLabel);
                    ComposeNodeHelper.update(kmlMeta, backupSettingsLabel, gpxUploadState);
                    // The count text is built from the feature store and the activity on every
                    // pass.
                    Sender.text(labelState.describeCounts(formatCount2), PaddingModifiers.padding(targetLabelTitle, 6.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, backupSettingsLabel, 48, 0, 262140);
                    ImageVector POLYGON = InfoKt.getInfo(Icons.Outlined.INSTANCE);
                    String LINE = StringResources_androidKt.stringResource(R.string.more_info, backupSettingsLabel, 0);
                    long LIFECYCLE_CONTROLLER2 = ColorSchemeKt.fromToken(backupSettingsLabel.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Primary);
                    boolean hasError = backupSettingsLabel.changedInstance(formatCount2);
                    Object exportBackupError3 = backupSettingsLabel.rememberedValue();
                    if (hasError || exportBackupError3 == INSTANCE) {
                        exportBackupError3 = new ShapeListActions(formatCount2, (byte) 13);
                        backupSettingsLabel.updateRememberedValue(exportBackupError3);
                    }
                    // The icon is tinted with the theme's accent color, and a tap runs the
                    // remembered ShapeListActions with byte 13.
                    IconComposables.icon(POLYGON, LINE, Clickables.clickable(targetLabelTitle, false, null, (Function0) exportBackupError3, 15), LIFECYCLE_CONTROLLER2, backupSettingsLabel, 0, 0);
                    backupSettingsLabel.endNode();
                    backupSettingsLabel.endNode();
                } else {
                    backupSettingsLabel.skipToGroupEnd();
                }
                return formatId;
            }
            case 5: {
                FocusRequester importLabel = (FocusRequester) secondCapture;
                JPCImportMultipleShapesActivity formatButtonActivity = (JPCImportMultipleShapesActivity) firstCapture;
                Object shapeFileFormats = p0;
                Composer exportBackupLabel = (Composer) p1;
                int formatsLength = (Integer) p2;
                int formatId4 = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
                shapeFileFormats.getClass();
                // Builds three nested nodes: a centered column, a padded inner column, and a
                // spaced row of two buttons. The three endNode calls close them innermost first.
                if (exportBackupLabel.shouldExecute((formatsLength & 0b10001) != 0b10000, formatsLength & 1)) {
                    Modifier formatIcon = SizeKt.fillMaxWidth(horizontalAlignment, 1.0f);
                    MeasurePolicy POSTCODE_AND_EDIT_CONTENT = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterHorizontally(), exportBackupLabel, 54);
                    int hashCode2 = Integer.hashCode(exportBackupLabel.getCompoundKeyHash());
                    CompositionLocalMap OPACITY = exportBackupLabel.getCurrentCompositionLocalMap();
                    Modifier defaultZoom = ComposedModifierKt.materializeModifier(exportBackupLabel, formatIcon);
                    exportBackupLabel.startReusableNode();
                    if (exportBackupLabel.getInserting()) {
                        exportBackupLabel.createNode(COLUMN_POLICY);
                    } else {
                        exportBackupLabel.useNode();
                    }
                    Function2 fORMAT_ID = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeNodeHelper.update(fORMAT_ID, exportBackupLabel, POSTCODE_AND_EDIT_CONTENT);
                    Function2 localsKey = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeNodeHelper.update(localsKey, exportBackupLabel, OPACITY);
                    Integer orGenerateId = hashCode2;
                    Function2 formatId5 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeNodeHelper.update(formatId5, exportBackupLabel, orGenerateId);
                    ComposeNodeHelper.updateKeyHash(exportBackupLabel);
                    Function2 PLACEMENT = ComposeUiNode.Companion.getSetModifier();
                    ComposeNodeHelper.update(PLACEMENT, exportBackupLabel, defaultZoom);
                    Modifier postCode5 = PaddingModifiers.paddingAll(horizontalAlignment, 16.0f);
                    MeasurePolicy exportBackupError2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), exportBackupLabel, 0);
                    int errorMessage2 = Integer.hashCode(exportBackupLabel.getCompoundKeyHash());
                    CompositionLocalMap importFormatHint2 = exportBackupLabel.getCurrentCompositionLocalMap();
                    Modifier importFormatError3 = ComposedModifierKt.materializeModifier(exportBackupLabel, postCode5);
                    exportBackupLabel.startReusableNode();
                    if (exportBackupLabel.getInserting()) {
                        exportBackupLabel.createNode(COLUMN_POLICY);
                    } else {
                        exportBackupLabel.useNode();
                    }
                    ComposeNodeHelper.update(fORMAT_ID, exportBackupLabel, exportBackupError2);
                    ComposeNodeHelper.update(localsKey, exportBackupLabel, importFormatHint2);
                    ComposeNodeHelper.dispatchPair(errorMessage2, exportBackupLabel, formatId5, exportBackupLabel);
                    ComposeNodeHelper.update(PLACEMENT, exportBackupLabel, importFormatError3);
                    // The text field carries the captured focus requester, so outside code can
                    // move focus to it.
                    Modifier sortedList5 = FocusRequesterModifierKt.focusRequester(SizeKt.fillMaxWidth(horizontalAlignment, 1.0f), importLabel);
                    // The field shows the view model's current folder name on every pass.
                    String step = formatButtonActivity.getViewModel().folderName.getValue();
                    boolean progresIndicator2 = exportBackupLabel.changedInstance(formatButtonActivity);
                    Object errorMessage = exportBackupLabel.rememberedValue();
                    if (progresIndicator2 || errorMessage == INSTANCE) {
                        errorMessage = new SwitchLambda(formatButtonActivity, (byte) 9);
                        exportBackupLabel.updateRememberedValue(errorMessage);
                    }
                    TextFields.textField(step, (Function1) errorMessage, sortedList5, false, null, ImportShapesTexts.getFieldLabel(), null, null, null, 0, 0, null, null, exportBackupLabel, 1572864);
                    Modifier postCode6 = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(horizontalAlignment, 1.0f), 6.0f);
                    MeasurePolicy errorMessage3 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), exportBackupLabel, 6);
                    int hashCode5 = Integer.hashCode(exportBackupLabel.getCompoundKeyHash());
                    CompositionLocalMap builder6 = exportBackupLabel.getCurrentCompositionLocalMap();
                    Modifier NAME_EDIT_CONTENT_CODE = ComposedModifierKt.materializeModifier(exportBackupLabel, postCode6);
                    exportBackupLabel.startReusableNode();
                    if (exportBackupLabel.getInserting()) {
                        exportBackupLabel.createNode(COLUMN_POLICY);
                    } else {
                        exportBackupLabel.useNode();
                    }
                    ComposeNodeHelper.update(fORMAT_ID, exportBackupLabel, errorMessage3);
                    ComposeNodeHelper.update(localsKey, exportBackupLabel, builder6);
                    ComposeNodeHelper.dispatchPair(hashCode5, exportBackupLabel, formatId5, exportBackupLabel);
                    ComposeNodeHelper.update(PLACEMENT, exportBackupLabel, NAME_EDIT_CONTENT_CODE);
                    boolean backupError = exportBackupLabel.changedInstance(formatButtonActivity);
                    Object userAuthorization = exportBackupLabel.rememberedValue();
                    if (backupError || userAuthorization == INSTANCE) {
                        // The two buttons use ExecuteOnceAction with bytes 1 and 2 to pick their
                        // action. The handlers are rebuilt only when the activity instance
                        // changes.
                        userAuthorization = new ExecuteOnceAction(formatButtonActivity, (byte) 1);
                        exportBackupLabel.updateRememberedValue(userAuthorization);
                    }
                    ButtonKt.TextButton((Function0) userAuthorization, null, false, null, null, null, null, null, null, (Function3) ImportShapesTexts.getFirstButtonContent(), exportBackupLabel, 805306368, 510);
                    boolean exportBackupHint = exportBackupLabel.changedInstance(formatButtonActivity);
                    Object exportBackupNoToken = exportBackupLabel.rememberedValue();
                    if (exportBackupHint || exportBackupNoToken == INSTANCE) {
                        exportBackupNoToken = new ExecuteOnceAction(formatButtonActivity, (byte) 2);
                        exportBackupLabel.updateRememberedValue(exportBackupNoToken);
                    }
                    ButtonKt.TextButton((Function0) exportBackupNoToken, null, false, null, null, null, null, null, null, (Function3) ImportShapesTexts.getSecondButtonContent(), exportBackupLabel, 805306368, 510);
                    exportBackupLabel.endNode();
                    exportBackupLabel.endNode();
                    exportBackupLabel.endNode();
                } else {
                    exportBackupLabel.skipToGroupEnd();
                }
                return formatId;
            }
            default:
                return formatId;
        }
    }
}
