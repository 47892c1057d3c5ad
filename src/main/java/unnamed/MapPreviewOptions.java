package unnamed;

import com.miberen.mapapp.TileMapViewCallback;

import java.io.File;

/**
 * What a preview map shows and how it behaves: the layer, the start center and zoom, and the
 * switches TileMapPreviewFragment.applyPreview puts on its map view and controls. A preview draws
 * online by default; the cache root and callback fall back to the fragment's own when null.
 */
public final class MapPreviewOptions {
    public final TiledMapLayer layer;
    public double latitude;
    public double longitude;
    public int zoomLevel;
    public boolean showZoomControls;
    public boolean tapZoomEnabled;
    public boolean showChooseMapButton;
    public boolean doDraw = true;
    public boolean offline;
    public boolean showZoomAnimation;
    public File cacheRoot;
    public TileMapViewCallback callback;
    // Set by the shape details screen; the preview fragment does not read them yet.
    public boolean showOverlays, showScale, interactive, showAttribution, showLabel;
    // Set by the WMS wizard's layer page (the page showing the preview); the preview fragment does not read it yet.
    public Object listener;

    public MapPreviewOptions(TiledMapLayer layer, double latitude, double longitude, int zoomLevel,
                             boolean showZoomControls, boolean tapZoomEnabled, boolean showChooseMapButton) {
        this.layer = layer;
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoomLevel = zoomLevel;
        this.showZoomControls = showZoomControls;
        this.tapZoomEnabled = tapZoomEnabled;
        this.showChooseMapButton = showChooseMapButton;
    }
}
