package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TileSizeAction implements Function2 {

    public final JPCAddCustomMapAsMBTilesActivity activity;
    public final ConversionState source;
    public final Modifier tileCache;
    public final byte tileSize;
    public final byte zoomLevel;

    public TileSizeAction(JPCAddCustomMapAsMBTilesActivity activity, ConversionState state,
                   Modifier modifier, int changed,
                   int defaultsChanged) {
        this.activity = activity;
        this.source = state;
        this.tileCache = modifier;
        // Both ints are cut to a byte, so values outside -128..127 wrap, e.g. 300 becomes 44.
        this.tileSize = (byte) changed;
        this.zoomLevel = (byte) defaultsChanged;
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        Composer composer = (Composer) p;
        int defaultState = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
        // The low bit is forced on before the flags are updated, so a tile size of 4 passes 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(tileSize | 1);
        activity.ShowConversionState(
                source, tileCache, composer, changedFlags, zoomLevel);
        return Unit.INSTANCE;
    }
}
