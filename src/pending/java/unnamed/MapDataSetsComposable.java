package unnamed;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;
import com.miberen.northamerica.free.R;

/**
 * One function type serving several composable pieces of the data-sets screen, chosen by kind.
 */
public final class MapDataSetsComposable implements Function2 {
    public final byte kind;
    public final MapDataSetsListActivity activity;

    /**
     * The int argument is ignored; this constructor always builds kind 2, the screen-content
     * entry.
     */
    public MapDataSetsComposable(MapDataSetsListActivity mapDataSetsListActivity, int i) {
        this.kind = (byte) 2;
        this.activity = mapDataSetsListActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        byte b = this.kind;
        EmptyMarker EMPTY = ComposerEmpty.INSTANCE;
        Unit unit2 = Unit.INSTANCE;
        MapDataSetsListActivity mapDataSetsListActivity = this.activity;
        switch (b) {
            case 0:
                int i = MapDataSetsListActivity.ZERO_VALUE;
                // Bit 0 of the change flags, and the low two bits not equal to 2, decide whether
                // to compose; otherwise the composer skips this group.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // Kind 0 wraps the theme around the kind 3 scaffold.
                    ThemeWrapper.wrap(mapDataSetsListActivity, false, ComposableLambdas.rememberLambda(748979743, new MapDataSetsComposable(mapDataSetsListActivity, (byte) 3), composer), composer, 384);
                    unit = unit2;
                } else {
                    composer.Q();
                    unit = unit2;
                }
                return unit;
            case 1:
                int i2 = MapDataSetsListActivity.ZERO_VALUE;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    String str = (String) mapDataSetsListActivity.getViewModel().title.getValue();
                    if (str == null) {
                        // A null title is shown as empty text rather than failing.
                        str = "";
                    }
                    Sender.text(str, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    unit = unit2;
                } else {
                    composer.Q();
                    unit = unit2;
                }
                return unit;
            case 2:
                int i3 = MapDataSetsListActivity.ZERO_VALUE;
                // Kind 2 ignores the incoming flags and always passes changed flag 1 to the screen
                // content.
                mapDataSetsListActivity.screenContent(Bits.changedFlags(1), composer);
                return unit2;
            case 3:
                int i4 = MapDataSetsListActivity.ZERO_VALUE;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // Kind 3 builds the scaffold with the kind 4 top bar and the list content.
                    LazyFactory2.scaffold(null, ComposableLambdas.rememberLambda(-586648101, new MapDataSetsComposable(mapDataSetsListActivity, (byte) 4), composer), null, null, null, 0, 0L, 0L, null, ComposableLambdas.rememberLambda(-1312745104, new MapDataSetsListComposable(mapDataSetsListActivity, (byte) 0), composer), composer, 805306416, 509);
                    return unit2;
                }
                composer.Q();
                return unit2;
            case 4:
                int i5 = MapDataSetsListActivity.ZERO_VALUE;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // Kind 4 is the top bar, with the kind 5 back icon as its navigation slot.
                    TopBars.topBar(Lists2.titleContent, null, ComposableLambdas.rememberLambda(744357537, new MapDataSetsComposable(mapDataSetsListActivity, (byte) 5), composer), ComposableLambdas.rememberLambda(1117105098, new MapDataSetsListComposable(mapDataSetsListActivity, (byte) 1), composer), 0.0f, null, null, composer, 3462, 242);
                    unit = unit2;
                } else {
                    composer.Q();
                    unit = unit2;
                }
                return unit;
            case 5:
                int i6 = MapDataSetsListActivity.ZERO_VALUE;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    IconImage icon = PermissionHelper.backIcon();
                    String label = ComposeStates.stringResource(R.string.back, composer);
                    Modifier3 modifier = Decoder.padding(NoopModifier.INSTANCE, 8.0f, 0.0f, 0.0f, 0.0f, 14);
                    // The click action is recreated only when the activity changed or nothing was
                    // remembered yet, so recompositions reuse it.
                    boolean changed = composer.h(mapDataSetsListActivity);
                    Object remembered = composer.K();
                    if (changed || remembered == EMPTY) {
                        remembered = new MapDataSetsAction(mapDataSetsListActivity, (byte) 0);
                        composer.f0(remembered);
                    }
                    IconComposables.CompositionIcon(icon, label, CoroutineScopes.clickable(modifier, false, null, (Callback) remembered, 15), 0L, composer, 0, 8);
                    unit = unit2;
                } else {
                    composer.Q();
                    unit = unit2;
                }
                return unit;
            default:
                // Remaining kinds draw the toolbar icon button, with its action cached in the same
                // way.
                int i8 = MapDataSetsListActivity.ZERO_VALUE;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    boolean changed2 = composer.h(mapDataSetsListActivity);
                    Object remembered2 = composer.K();
                    if (changed2 || remembered2 == EMPTY) {
                        remembered2 = new MapDataSetsAction(mapDataSetsListActivity, (byte) 2);
                        composer.f0(remembered2);
                    }
                    MapUiUtils.iconButton((Callback) remembered2, null, false, null, null, null, null, null, Lists2.buttonIconContent, composer, 805306368, 510);
                    return unit2;
                }
                composer.Q();
                return unit2;
        }
    }

    public MapDataSetsComposable(MapDataSetsListActivity mapDataSetsListActivity, byte b) {
        this.kind = b;
        this.activity = mapDataSetsListActivity;
    }
}
