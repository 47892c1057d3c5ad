/*
 * Disposable chart data source for a map layer, giving readiness, min and max bounds, items, style
 * and legend, plus defaults and CRS variants.
 */
package unnamed;

import java.util.ArrayList;

public interface MapLayerSource extends ChartDataSource, Disposable {
    boolean isReady();

    MapLayerSource withDefaults();
    MapLayerSource withCrs(CrsDefinition crs);

    LayerBounds getMinBounds();

    LayerBounds getMaxBounds();

    ArrayList getItems();

    LayerStyle getStyle();

    LayerLegend getLegend();
}
