package unnamed;

import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity;

public final class TileSizeAction implements BiCallback {

    public final JPCAddCustomMapAsMBTilesActivity activity;
    public final SourceInfo source;
    public final Modifier3 tileCache;
    public final byte tileSize;
    public final byte zoomLevel;

    public TileSizeAction(JPCAddCustomMapAsMBTilesActivity activity, SourceInfo id2,
                   Modifier3 source, int tileCache,
                   int targetState) {
        this.activity = activity;
        this.source = id2;
        this.tileCache = source;
        // Both ints are cut to a byte, so values outside -128..127 wrap, e.g. 300 becomes 44.
        this.tileSize = (byte) tileCache;
        this.zoomLevel = (byte) targetState;
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        ComposerHandle composer = (ComposerHandle) p;
        int defaultState = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
        // The low bit is forced on before the flags are updated, so a tile size of 4 passes 5.
        int i = Bits.updateFlags(tileSize | 1);
        activity.ShowConversionState(
                source, tileCache, composer, i, zoomLevel);
        return EmptyResult.INSTANCE;
    }
}
