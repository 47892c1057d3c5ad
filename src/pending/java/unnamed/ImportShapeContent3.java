package unnamed;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;

/**
 * One class covers three nested composable levels, chosen by variant: 0 is back handler plus
 * scaffold, 1 is background surface, other values are the lazy content.
 */
public final class ImportShapeContent3 implements Function2 {
    public final byte variant;
    public final JPCImportShapeActivity activity;
    public final boolean flag;

    public ImportShapeContent3(JPCImportShapeActivity jPCImportShapeActivity, boolean z, byte b) {
        this.variant = b;
        this.activity = jPCImportShapeActivity;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        boolean z2 = this.flag;
        JPCImportShapeActivity jPCImportShapeActivity = this.activity;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                int i2 = JPCImportShapeActivity.INITIAL_STATE;
                // Low bits of the changed flags: when bit 0 is clear and bits 0-1 equal 2, nothing
                // changed and the group is skipped.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    boolean changed = composer.changed(jPCImportShapeActivity);
                    Object rememberedValue = composer.rememberedValue();
                    // The back callback is built again only when the activity changes or nothing
                    // is remembered yet, so recompositions reuse it.
                    if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                        rememberedValue = new BackPressCallback(jPCImportShapeActivity, (byte) 1);
                        composer.updateRemembered(rememberedValue);
                    }
                    MapUiUtils.BackHandler(false, (Callback) rememberedValue, composer, 0, 1);
                    // Nests variant 1 with the same activity and flag; the integer key must stay
                    // stable for composition to match groups.
                    ScaffoldLayout.layout(false, false, ComposableLambdas.composableLambda(671245889, new ImportShapeContent3(jPCImportShapeActivity, z2, (byte) 1), composer), composer, 384, 3);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                int i3 = JPCImportShapeActivity.INITIAL_STATE;
                if ((intValue2 & 3) != 2) {
                    z = true;
                }
                if (composer2.shouldExecute(intValue2 & 1, z)) {
                    long j = ((ColorScheme) composer2.consume(ColorSchemeKey.KEY)).background;
                    ListStyle listStyle = Lists3.DEFAULT;
                    // The background colour is read from the current colour scheme on each
                    // composition.
                    SurfaceLayout.surface(Decoder.decorate(NoopModifier.INSTANCE, j, listStyle), null, 0L, 0L, 0.0f, 0.0f, ComposableLambdas.composableLambda(-116278628, new ImportShapeContent3(jPCImportShapeActivity, z2, (byte) 2), composer2), composer2, 12582912, 126);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                int i4 = JPCImportShapeActivity.INITIAL_STATE;
                if ((intValue3 & 3) != 2) {
                    z = true;
                }
                if (composer3.shouldExecute(intValue3 & 1, z)) {
                    // The next level, variant 2, ends here by handing off to other lambda classes
                    // rather than recursing again.
                    LazyFactory2.render(null, ComposableLambdas.composableLambda(-371116200, new ImportShapeContent(jPCImportShapeActivity, (byte) 6), composer3), null, null, null, 0, 0L, 0L, null, ComposableLambdas.composableLambda(-1032660307, new ImportShapeLambda2((byte) 0, jPCImportShapeActivity, z2), composer3), composer3, 805306416, 509);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
