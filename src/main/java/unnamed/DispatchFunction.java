package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/DispatchFunction.2.java (the first commit's
// ResultCallback of the search results screen, a name the build gives to an interface): only kind
// 25 (the place name of the search position is shown on the search results screen) and kind 18
// (a tapped row of the shape list: ShapeMapState -> the pane navigator, ShapeEntryItem -> ShapeEntry,
// MutableList -> SnapshotStateList), until the
// whole file comes in and replaces it. The fragment's coordinate provider is the built
// CoordinateFormatter (LocationFix.formatLocation), its location row and text locationRow and
// locationText (locContainer and tvLoc); Objects2.throwUninitialized is Intrinsics'.
// src/pending/java/unnamed/DispatchFunction.java is another class of this name, called under the same
// name: its kind 2 (a Function2 that recomposes ManageCachedDataActivity.showManageContent, mended
// against the served Compose runtime) is joined here; its other kinds stay in the pending file.

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.miberen.mapapp.jpc.ManageCachedDataActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class DispatchFunction implements Function1<Object, Object>, Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;
    public final boolean flag;

    @Override
    public final Object invoke(Object argument) {
        // Each case reads first, second and third as the types its constructor stored. Returns are
        // Unit.INSTANCE unless a case states otherwise.
        switch (kind) {
            case 18: {
                JPCShapeListActivity activity = (JPCShapeListActivity) first;
                CoroutineScope scope = (CoroutineScope) second;
                ThreePaneScaffoldNavigator mapState = (ThreePaneScaffoldNavigator) third;
                ShapeEntry entry = (ShapeEntry) argument;
                // In selection mode a tap toggles membership, and removing the last selected entry
                // leaves selection mode. Outside it, folders are opened and other entries are
                // imported.
                if (activity.getViewModel().selectionMode.getValue().booleanValue()) {
                    ShapeListViewModel model = activity.getViewModel();
                    SnapshotStateList selected = model.selectedItems;
                    if (selected.contains(entry)) {
                        selected.remove(entry);
                        // The action state is updated on remove while other entries stay selected.
                        if (selected.isEmpty()) {
                            model.selectionMode.setValue(Boolean.FALSE);
                        } else {
                            model.updateActionState();
                        }
                    } else {
                        selected.add(entry);
                        model.updateActionState();
                    }
                } else if (entry.isFolder) {
                    ShapeListViewModel model = activity.getViewModel();
                    model.shapeSelection.setValue(entry);
                    model.reloadShapes();
                } else if (!activity.getViewModel().selectionMode.getValue().booleanValue()) {
                    CoroutineLauncher.launch(scope, null, null, new ImportAction(mapState, entry, activity, null, (byte) 26), 3);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                LocationSearchResultsFragment fragment = (LocationSearchResultsFragment) first;
                Context context = (Context) second;
                Location location = (Location) third;
                String originalCoords = (String) argument;
                String coords = originalCoords;
                if (coords == null || StringUtils.isBlank(coords)) {
                    CoordinateFormatter provider = fragment.coordStringProvider;
                    if (provider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("coordStringProvider");
                        throw null;
                    }
                    coords = provider.format(location.getLatitude(), location.getLongitude());
                }
                TextView view = fragment.locationText;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationText");
                    throw null;
                }
                view.setText(coords);
                View container = fragment.locationRow;
                if (container == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationRow");
                    throw null;
                }
                container.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("kind " + kind + " is not in the partial DispatchFunction");
        }
    }

    public DispatchFunction(Object arg1, Object arg2, Object arg3, byte arg4) {
        this.kind = arg4;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.flag = false;
    }

    public DispatchFunction(Object arg1, Object arg2, boolean flag, int v, byte kind) {
        super();

        this.kind = kind;

        this.first = arg1;
        this.second = arg2;
        this.third = null;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object second = this.second;
        boolean flagValue = flag;
        Object first = this.first;
        ManageCachedDataActivity managecachedata = (ManageCachedDataActivity) first;
        LabeledIcon pair = (LabeledIcon) second;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        int contentName = ManageCachedDataActivity.$stable;
        managecachedata.showManageContent(pair, flagValue, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
