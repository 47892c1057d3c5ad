package unnamed;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;

/**
 * Composable bodies for the multiple-shapes import screen; the class id picks which body runs.
 */
public final class ImportShapesContent2 implements Function2 {
    public final byte classId;
    public final JPCImportMultipleShapesActivity activity;
    public final ShapeMapState snackbarHostState;
    public final CoroutineScope state;

    public ImportShapesContent2(JPCImportMultipleShapesActivity jPCImportMultipleShapesActivity, CoroutineScope composeTileScope, ShapeMapState shapeMapState, int i) {
        // This constructor always selects case 1 and ignores its int argument.
        this.classId = 1;
        this.activity = jPCImportMultipleShapesActivity;
        this.state = composeTileScope;
        this.snackbarHostState = shapeMapState;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                int i = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                // Bit 0 and the low two bits of the changed flags decide whether this group must
                // run; otherwise it is skipped.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    boolean changed = composer.changed(this.activity) | composer.changed(this.state) | composer.changedInstance(this.snackbarHostState);
                    Object rememberedValue = composer.rememberedValue();
                    // The back-press action is rebuilt only when the activity, scope or map state
                    // changed, or on first composition.
                    if (changed || rememberedValue == ComposerKt.Empty) {
                        rememberedValue = new BackPressAction(this.activity, this.state, this.snackbarHostState);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Lists2.iconButton((OnBackPressed) rememberedValue, null, false, null, null, ComposableLambdas.composableLambda(-1882800749, new ImportShapesContent(this.activity, (byte) 2), composer), composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                // Recomposes the top bar with the flags passed on.
                this.activity.TopBar(this.state, this.snackbarHostState, composer2, RecomposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                int i3 = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                if (composer3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    long j = ((ColorScheme) composer3.consume(ColorSchemeKt.LocalColorScheme)).primary;
                    Brush brush = Lists3.BRUSH;
                    Surfaces.surface(Decoder.background(NoopModifier.INSTANCE, j, brush), null, 0L, 0L, 0.0F, 0.0F, ComposableLambdas.composableLambda(-251706012, new ImportShapesContent2(this.activity, this.state, this.snackbarHostState, (byte) 3), composer3), composer3, 12582912, 126);
                    // The Content overlay is drawn only while the view model reports busy; each
                    // branch opens its own replaceable group so the group keys stay distinct.
                    if ((Boolean) this.activity.getViewModel().busy.getValue()) {
                        composer3.startReplaceableGroup(-1454863115);
                        this.activity.Content(0, composer3);
                    } else {
                        composer3.startReplaceableGroup(-1462534375);
                    }
                    // Closes whichever group the branch opened.
                    composer3.end(false);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                int i4 = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                if (composer4.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    // Scaffold holding the top bar (case 4) and the screen content.
                    LazyFactory2.scaffold(null, ComposableLambdas.composableLambda(2089257760, new ImportShapesContent2(this.activity, this.state, this.snackbarHostState, (byte) 4), composer4), null, null, null, 0, 0L, 0L, null, ComposableLambdas.composableLambda(2024334133, new ScreenContentLambda(this.snackbarHostState, this.activity, this.state, (byte) 2), composer4), composer4, 805306416, 509);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                int i5 = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                if (composer5.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    this.activity.TopBar(this.state, this.snackbarHostState, composer5, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public ImportShapesContent2(JPCImportMultipleShapesActivity jPCImportMultipleShapesActivity, CoroutineScope composeTileScope, ShapeMapState shapeMapState, byte b) {
        this.classId = b;
        this.activity = jPCImportMultipleShapesActivity;
        this.state = composeTileScope;
        this.snackbarHostState = shapeMapState;
    }
}
