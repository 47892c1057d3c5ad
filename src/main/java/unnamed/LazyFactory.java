package unnamed;

import android.graphics.Matrix;

import com.miberen.mapapp.ScreenTileMapView2;

// PARTIAL copy of src/pending/java/unnamed/LazyFactory.java: kinds 9 to 12, the lazily made helpers
// of the map view, until the whole file can come in; the whole file replaces it.

/**
 * create() builds a different object for each kind: 9 and 11 a matrix, 10 the matrix
 * interpolation of zoom animations, 12 the geodesic calculator.
 */
public final class LazyFactory implements Callback {
    public final byte kind;

    public LazyFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object provide() {
        switch (kind) {
            case 10: {
                int flags = ScreenTileMapView2.INITIAL_FLAGS;
                return new MatrixInterpolator();
            }
            case 12: {
                int flags = ScreenTileMapView2.INITIAL_FLAGS;
                return new GeodesicCalculator();
            }
            default: {
                int flags = ScreenTileMapView2.INITIAL_FLAGS;
                return new Matrix();
            }
        }
    }
}
