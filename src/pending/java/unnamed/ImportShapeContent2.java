package unnamed;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;
import com.miberen.northamerica.free.R;

/**
 * Composable page content for the shape import pager; page 0 shows the coordinate system name,
 * every other page shows the three import checkboxes.
 */
public final class ImportShapeContent2 implements TripleArgFunction {

    public final byte pageIndex;

    public final JPCImportShapeActivity activity;

    public ImportShapeContent2(JPCImportShapeActivity jPCImportShapeActivity, byte b) {
        this.pageIndex = b;
        this.activity = jPCImportShapeActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        NodeFactory nodeFactory = yi3.u0;
        switch (this.pageIndex) {
            case 0:
                HorizontalPagerOrientation horizontalPager = (HorizontalPagerOrientation) obj;
                Composer composer = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                int requestCode = JPCImportShapeActivity.REQUEST_CODE;
                // Here the changed mask is 17 and 16 means unchanged, because this lambda takes an
                // extra leading argument before the composer.
                if (composer.N(intValue2 & 1, (intValue2 & 17) != 16)) {
                    Modifier3 modifierOHeightIn = Decoder.padding(NoopModifier.INSTANCE, 16.0f, 9.0f, 16.0f, 9.0f);
                    HorizontalBias biasVar = Alignment2.horizontalStart;
                    ColumnPolicy layoutMeasurePolicy = RememberFactory.columnPolicy(th9.c, biasVar, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    LocalsMap locals = composer.l();
                    Modifier3 modifierCompose = Objects2.materialize(composer, modifierOHeightIn);
                    ComposeNode.Companion.getClass();
                    composer.Z();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    ComposeNodeHelper.set(ViewAnimations.Pause, composer, layoutMeasurePolicy);
                    ComposeNodeHelper.set(ViewAnimations.Stop, composer, locals);
                    ComposeNodeHelper.set(ViewAnimations.KeyHash, composer, Integer.valueOf(keyHash));
                    ComposeNodeHelper.applyPending(composer);
                    ComposeNodeHelper.set(ViewAnimations.Start, composer, modifierCompose);
                    Texts.text("CRS", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    String str = (String) this.activity.getViewModel().crsName.getValue();
                    // A missing CRS name shows the no_data string; the two branches open groups
                    // with separate keys so either path keeps the slot layout consistent.
                    if (str == null) {
                        composer.W(1714438111);
                        str = ComposeStates.stringResource(R.string.no_data, composer);
                    } else {
                        composer.W(1714437243);
                    }
                    composer.p(false);
                    long fontSize = JsonUtils.sp(12);
                    Texts.text(str, Decoder.paddingDefaults(NoopModifier.INSTANCE, 9.0f, 0.0f, 0.0f, 0.0f, 14), 0L, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262124);
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            // Any page index other than 0 lands here, so adding more pages needs a new case before
            // this one.
            default:
                HorizontalPagerOrientation horizontalPager2 = (HorizontalPagerOrientation) obj;
                Composer composer2 = (Composer) obj2;
                int intValue3 = (Integer) obj3;
                int requestCode2 = JPCImportShapeActivity.REQUEST_CODE;
                if (composer2.N(intValue3 & 1, (intValue3 & 17) != 16)) {
                    ColumnPolicy layoutMeasurePolicy2 = RememberFactory.columnPolicy(th9.c, Alignment2.horizontalStart, composer2, 0);
                    int keyHash2 = Long.hashCode(composer2.T);
                    LocalsMap locals2 = composer2.l();
                    Modifier3 modifierCompose2 = Objects2.materialize(composer2, NoopModifier.INSTANCE);
                    ComposeNode.Companion.getClass();
                    composer2.Z();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.i0();
                    }
                    ComposeNodeHelper.set(ViewAnimations.Pause, composer2, layoutMeasurePolicy2);
                    ComposeNodeHelper.set(ViewAnimations.Stop, composer2, locals2);
                    ComposeNodeHelper.set(ViewAnimations.KeyHash, composer2, Integer.valueOf(keyHash2));
                    ComposeNodeHelper.applyPending(composer2);
                    ComposeNodeHelper.set(ViewAnimations.Start, composer2, modifierCompose2);
                    JPCImportShapeActivity jPCImportShapeActivity = this.activity;
                    String pointsLabel = JPCImportShapeActivity.countLabel(R.string.points, jPCImportShapeActivity.getViewModel().pointCount.getIntValue(), composer2);
                    boolean importPoints = (Boolean) jPCImportShapeActivity.getViewModel().importPoints.getValue();
                    // A checkbox is enabled only when its count is above zero, so an empty
                    // category cannot be toggled.
                    boolean hasPoints = jPCImportShapeActivity.getViewModel().pointCount.getIntValue() > 0;
                    boolean pointsChanged = composer2.h(jPCImportShapeActivity);
                    Object pointsAction = composer2.K();
                    SlotMarker empty = ComposerDefaults.EMPTY;
                    // the toggle callbacks are remembered and only recreated when the activity changes
                    if (pointsChanged || pointsAction == empty) {
                        // The byte picks which category the action toggles: 1 points, 2 paths, 3
                        // polygons.
                        pointsAction = new ShapeToggleAction(jPCImportShapeActivity, (byte) 1);
                        composer2.f0(pointsAction);
                    }
                    jPCImportShapeActivity.checkboxRow(pointsLabel, importPoints, hasPoints, (h92) pointsAction, composer2, 0);
                    JPCImportShapeActivity jPCImportShapeActivity2 = this.activity;
                    String pathsLabel = JPCImportShapeActivity.countLabel(R.string.paths, jPCImportShapeActivity2.getViewModel().pathCount.getIntValue(), composer2);
                    boolean importPaths = (Boolean) jPCImportShapeActivity2.getViewModel().importPaths.getValue();
                    boolean hasPaths = jPCImportShapeActivity2.getViewModel().pathCount.getIntValue() > 0;
                    boolean pathsChanged = composer2.h(jPCImportShapeActivity2);
                    Object pathsAction = composer2.K();
                    if (pathsChanged || pathsAction == empty) {
                        pathsAction = new ShapeToggleAction(jPCImportShapeActivity2, (byte) 2);
                        composer2.f0(pathsAction);
                    }
                    jPCImportShapeActivity2.checkboxRow(pathsLabel, importPaths, hasPaths, (h92) pathsAction, composer2, 0);
                    JPCImportShapeActivity jPCImportShapeActivity3 = this.activity;
                    String polygonsLabel = JPCImportShapeActivity.countLabel(R.string.polygons, jPCImportShapeActivity3.getViewModel().polygonCount.getIntValue(), composer2);
                    boolean importPolygons = (Boolean) jPCImportShapeActivity3.getViewModel().importPolygons.getValue();
                    boolean hasPolygons = jPCImportShapeActivity3.getViewModel().polygonCount.getIntValue() > 0;
                    boolean polygonsChanged = composer2.h(jPCImportShapeActivity3);
                    Object polygonsAction = composer2.K();
                    if (polygonsChanged || polygonsAction == empty) {
                        polygonsAction = new ShapeToggleAction(jPCImportShapeActivity3, (byte) 3);
                        composer2.f0(polygonsAction);
                    }
                    jPCImportShapeActivity3.checkboxRow(polygonsLabel, importPolygons, hasPolygons, (h92) polygonsAction, composer2, 0);
                    composer2.p(true);
                } else {
                    composer2.Q();
                }
                return Unit.INSTANCE;
        }
    }
}
