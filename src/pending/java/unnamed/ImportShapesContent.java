package unnamed;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.northamerica.free.R;

/**
 * Kind 0 draws the import screen, 1 renders the activity screen, any other kind draws the back
 * icon.
 */
public final class ImportShapesContent implements Function2 {
    public final byte kind;

    public final JPCImportMultipleShapesActivity activity;

    // The int argument is not used; this constructor always selects kind 1.
    public ImportShapesContent(
            JPCImportMultipleShapesActivity activity, int mode) {
        this.kind = 1;
        this.activity = activity;
    }

    @Override
    public final Object o(Object obj, Object changedArg) {
        byte kind = this.kind;
        Unit unit = Unit.a;
        JPCImportMultipleShapesActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) changedArg;
                int initialValue = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                // Recomposes only when the change flags show an update or skipping is not allowed.
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    ShapeMapState shapeMapState = ShapeMapStateFactory.create(composer);
                    Object rememberedValue = composer.K();
                    EmptyValue empty = ComposerEmpty.EMPTY;
                    // The content source is created once and remembered across recompositions.
                    if (rememberedValue == empty) {
                        rememberedValue = Decoder.s(composer);
                        composer.f0(rememberedValue);
                    }
                    ContentSource simpleToneGen = (ContentSource) rememberedValue;
                    // The back handler is rebuilt if the activity, map state or content source
                    // changed.
                    boolean changedState = composer.h(activity) | composer.f(shapeMapState) | composer.h(simpleToneGen);
                    Object rememberedValue2 = composer.K();
                    if (changedState || rememberedValue2 == empty) {
                        rememberedValue2 = new BackPressAction(activity, shapeMapState, simpleToneGen);
                        composer.f0(rememberedValue2);
                    }
                    MapUiUtils.BackHandler(false, (Callback) rememberedValue2, composer, 0, 1);
                    ScaffoldHelper.layout(false, false, ComposableLambdas.composable(-1576259127, new ImportShapesContent2(activity, simpleToneGen, shapeMapState, (byte) 2), composer), composer, 384, 3);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int initialValue = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                // Bits.of(1) forces this call to recompose rather than skip.
                activity.renderScreen(Bits.of(1), composer2);
                return unit;
            }
            default: {
                Composer composer3 = (Composer) obj;
                int changed = (Integer) changedArg;
                int initialValue = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                if (composer3.N(changed & 1, (changed & 3) != 2)) {
                    AppToolbar.icon(ItemShape.backIcon(), activity.getString(R.string.back), null, 0L, composer3, 0, 12);
                } else {
                    composer3.Q();
                }
                return unit;
            }
        }
    }

    public ImportShapesContent(JPCImportMultipleShapesActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
