/*
 * Holds the scaling state for an elevation profile in an ElevationProfileView. setData stores the
 * distance and elevation range, sets hasElevations and calls recalculate. recalculate runs only
 * once hasDistance is also set and both the distance and the elevation span are nonzero. It then
 * derives scales from the pixel width and height, flags a redraw and notifies the view's listener.
 */
package unnamed;

import com.miberen.mapapp.ui.ElevationProfileView;

public final class ElevationScaler {

    public final ElevationProfileView view;

    public double xyScale;
    public boolean needsRedraw;

    public double distance;
    public double maxElevation;
    public double minElevation;
    public double totalDistance;

    public double baseElevation;
    public double xScale;
    public double xStep;
    public double yScale;
    public boolean hasDistance;
    public boolean hasElevations;

    public int width;
    public int height;
    public int labelInterval;

    public ElevationScaler(ElevationProfileView view) {
        this.view = view;

        this.xyScale = 1.0;
        this.needsRedraw = true;
    }

    public final void recalculate() {
        if (this.hasDistance && this.hasElevations) {
            double dist = this.distance;

            if (dist != 0.0) {
                // A flat profile returns before any field changes, so the previous scales stay in
                // place.
                if (this.maxElevation - this.minElevation == 0.0) {
                    return;
                }
                ElevationProfileView v = this.view;
                boolean autoAdjust = v.getAutoAdjustXYScale();
                this.totalDistance = dist;
                double d = dist - 0.0;

                double dWidth = width;
                this.xScale = (float) (dWidth / d);
                dWidth = d / dWidth;

                double maxEl;
                // Both branches give min(minElevation, 0): a minimum of 120 yields a base of 0,
                // and a minimum of -30 yields -30.
                if (this.minElevation < 0.0) {
                    maxEl = this.minElevation;
                } else {
                    maxEl = this.minElevation;
                    maxEl = Math.min(0.0, maxEl);
                }
                this.baseElevation = maxEl;

                double dHeight = this.height;
                double div = this.maxElevation / dHeight;

                // Distance per pixel over elevation per pixel: 10000 over width 1000 and 1000 over
                // height 500 give 10 / 2 = 5.
                double approxHeight = (dWidth / div);
                this.labelInterval = (int) Math.floor(dWidth / div);

                if (autoAdjust) {
                    this.xyScale = Math.min(v.getXyScaleMax(), Math.max(1.0, this.labelInterval));
                }

                // This is the elevation at the top edge. With auto-adjust setting xyScale to 5 it
                // is 10 * 500 / 5 = 1000, so yScale becomes 500 / (1000 - 0) = 0.5.
                this.xStep = (float) (dWidth * dHeight / this.xyScale);

                if (autoAdjust && this.xStep < this.maxElevation) {
                    // Reached when the clamped scale is 1 yet xStep is below the maximum. With 1
                    // per pixel, a maximum of 2000 and height 500, the ratio 0.25 floors to 0.2,
                    // giving xStep 2500. Ratios under 0.1 skip flooring, which would give 0.
                    if (!(this.xyScale != 1.0)) {
                        this.xyScale = approxHeight < 0.1 ? approxHeight : (Math.floor(approxHeight * 10.0D) / 10.0D);
                        this.xStep = (float) (dWidth * this.height / this.xyScale);
                    }
                }

                this.yScale = this.height / (this.xStep - this.baseElevation);
                this.needsRedraw = true;
                v.setSthChanged(true);

                ElevationProfile dataSet = v.getElevationDataSet();
                boolean dataSetReady = v.dataSetReady;
                // Listeners hear onDataSetChanged or onDataSetCleared only while dataSetReady is
                // false, and setting it true stops repeat notices.
                if (dataSet != null) {
                    if (!dataSetReady) {
                        ElevationListener listener = v.dataSetListener;
                        if (listener != null) {
                            listener.onDataSetChanged(dataSet);
                        }

                        v.dataSetReady = true;
                    }

                } else if (!dataSetReady) {
                    ElevationListener listener = v.dataSetListener;
                    if (listener != null) {
                        listener.onDataSetCleared();
                    }

                    v.dataSetReady = true;
                }
            }
        }

    }

    public final void setData(double totalDistance, double minElevation, double maxElevation) {
        this.distance = totalDistance;
        this.minElevation = minElevation;
        this.maxElevation = maxElevation;
        this.hasElevations = true;

        this.recalculate();
    }
}
