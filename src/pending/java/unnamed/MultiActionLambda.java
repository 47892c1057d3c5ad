/*
 * One two-argument composable lambda class shared by five call sites. Each constructor fixes kind
 * and stores two objects and a long id, and o dispatches on kind with a composer and an Integer
 * change value. Kinds 0, 1 and 2 forward to an existing composable with a fixed flag value. Kind 3
 * lays out a row showing a check icon, a folder icon or nothing for a map data set, and kind 4
 * draws a padded, rounded container around a nested content lambda. Every call returns the unit
 * value.
 */
package unnamed;

import com.miberen.mapapp.backup.BackupActivity;
import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;
import com.miberen.northamerica.free.R;

public final class MultiActionLambda implements v92 {
    // selects which composable content this lambda renders
    public final byte kind;
    /**
     * Meaning depends on kind: a string for kinds 0 and 1, child content for 2, a MapDataSet for 3
     * and a callback for 4.
     */
    public final Object first;
    /**
     * Meaning depends on kind: the backup activity for 0, a second string for 1, a ContentState
     * for 2, the list activity for 3 and a FeatureStore for 4.
     */
    public final Object second;
    public final long id;

    public MultiActionLambda(BackupActivity jPCBackupActivity, String str, long j, int i) {
        this.kind = 0;
        this.second = jPCBackupActivity;
        this.first = str;
        this.id = j;
    }

    public MultiActionLambda(MapDataSetsListActivity mapDataSetsListActivity, MapDataSet mapDataSet, long j) {
        this.kind = 3;
        this.second = mapDataSetsListActivity;
        this.first = mapDataSet;
        this.id = j;
    }

    public MultiActionLambda(long j, ContentState state, v92 content, int i) {
        this.kind = 2;
        this.id = j;
        this.second = state;
        this.first = content;
    }

    public MultiActionLambda(int i, long j, String str, String str2) {
        this.kind = 1;
        this.first = str;
        this.second = str2;
        this.id = j;
    }

    public MultiActionLambda(long j, FeatureStore featureStore, Callback callback) {
        this.kind = 4;
        this.id = j;
        this.second = featureStore;
        this.first = callback;
    }

    @Override
    public final Object o(Object composerObj, Object changedObj) {
        byte b = this.kind;
        NoopModifier noopModifier = NoopModifier.INSTANCE;
        boolean z = false;
        t47 unit = t47.a;
        Object firstValue = this.first;
        Object secondValue = this.second;
        switch (b) {
            case 0:
                // Kinds 0 to 2 only null-check the change value and pass their own fixed flags in
                // its place.
                ec2 composer = (ec2) composerObj;
                ((Integer) changedObj).getClass();
                int i = BackupActivity.STATE_IDLE;
                ((BackupActivity) secondValue).CountRow((String) firstValue, this.id, composer, Bits.updateFlags(1));
                return unit;
            case 1:
                ec2 composer2 = (ec2) composerObj;
                ((Integer) changedObj).getClass();
                JsonUtils.InfoRow((String) firstValue, (String) secondValue, this.id, composer2, Bits.updateFlags(1));
                return unit;
            case 2:
                ec2 composer3 = (ec2) composerObj;
                ((Integer) changedObj).getClass();
                LazyFactory2.Content(this.id, (ContentState) secondValue, (v92) firstValue, composer3, Bits.updateFlags(49));
                return unit;
            case 3:
                ec2 composer4 = (ec2) composerObj;
                MapDataSet mapDataSet = (MapDataSet) firstValue;
                int intValue = ((Integer) changedObj).intValue();
                MapDataSetsListActivity mapDataSetsListActivity = (MapDataSetsListActivity) secondValue;
                int i2 = MapDataSetsListActivity.ZERO_VALUE;
                // The second argument is false only when the low two bits of the change value
                // equal 2: a value of 2 gives false, while 0, 1 or 3 give true. When N returns
                // false, the body is skipped through Q.
                if (composer4.N(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    Modifier3 fillModifier = ModifierFactory.fillHeight(noopModifier, 1.0f);
                    ComposeRememberedState measurePolicy = RememberFactory.measurePolicy(th9.d, Alignment2.rowAlignment, composer4, 6);
                    // The composer's T value is hashed here and later stored under the KeyHash
                    // slot, next to the measure policy, the locals and the modifier.
                    int hashCode = Long.hashCode(composer4.T);
                    Bundle2 locals = composer4.l();
                    Modifier3 materialized = Objects2.materialize(composer4, fillModifier);
                    ComposeDefaults composeDefaults = ComposeDefaults.instance;
                    composer4.Z();
                    if (composer4.S) {
                        composer4.k(yi3.u0);
                    } else {
                        composer4.i0();
                    }
                    v23.z(ViewAnimations.Pause, composer4, measurePolicy);
                    v23.z(ViewAnimations.Stop, composer4, locals);
                    Integer valueOf = Integer.valueOf(hashCode);
                    v23.z(ViewAnimations.KeyHash, composer4, valueOf);
                    v23.y(composer4);
                    v23.z(ViewAnimations.Start, composer4, materialized);
                    // The check icon needs both selection mode and this item being selected;
                    // otherwise folders get a folder icon and other items draw nothing. Each
                    // branch opens a group with its own integer key and closes it with p(false),
                    // which keeps the branches distinct.
                    if (((Boolean) mapDataSetsListActivity.getViewModel().selectionMode.getValue()).booleanValue() && mapDataSetsListActivity.getViewModel().selectedItems.contains(mapDataSet)) {
                        composer4.W(446005895);
                        PainterHandle checkPainter = MathClamp.painterResource(R.drawable.ic_check_selectable_24dp, 0, composer4);
                        Descriptor2 descriptor2 = ColorSchemeKey.local;
                        long j = ((kr0) composer4.j(descriptor2)).f;
                        // The icon's tint comes from field f of the color scheme and its
                        // background from field g, with 3 units of padding inside the background.
                        IconDefaults.PainterIcon(checkPainter, "Selected", Decoder.padding(Decoder.background(noopModifier, ((kr0) composer4.j(descriptor2)).g, DimensionFactory.shape), 3.0f), j, composer4, 56, 0);
                        composer4.p(z);
                    } else if (SharedUtils.isFolder(mapDataSet)) {
                        composer4.W(152947680);
                        // Here the id goes in the argument slot that the check icon uses for its
                        // tint.
                        IconDefaults.PainterIcon(MathClamp.painterResource(R.drawable.jk_bt_folder_closed_vector_wo_bg, 0, composer4), ComposeStates.stringResource(R.string.folder, composer4), null, this.id, composer4, 8, 4);
                        composer4.p(z);
                    } else {
                        composer4.W(446548674);
                        composer4.p(z);
                    }
                    // Closes the outer group opened by Z.
                    composer4.p(true);
                } else {
                    composer4.Q();
                }
                return unit;
            default:
                ec2 composer5 = (ec2) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                FeatureStore featureStore = (FeatureStore) secondValue;
                if (composer5.N(intValue2 & 1, (intValue2 & 3) != 2 ? true : z)) {
                    // Full-width container padded by 16 with 16-unit rounded corners. Its content
                    // is a ContentLayoutLambda holding the id, store and callback, registered
                    // under a fixed key.
                    TextDefaults.Container(Decoder.padding(ModifierFactory.fillWidth(noopModifier, 1.0f), 16.0f), DimensionFactory.roundedShape(16.0f), null, null, ComposableLambdas.lambda(1072941705, new ContentLayoutLambda(this.id, featureStore, (Callback) firstValue), composer5), composer5, 196614, 28);
                } else {
                    composer5.Q();
                }
                return unit;
        }
    }
}
