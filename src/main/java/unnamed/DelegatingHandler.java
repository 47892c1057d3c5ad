package unnamed;

import com.miberen.mapapp.CacheMapSpecifyZoomActivity;
import com.miberen.mapapp.view.SegmentsSeekbar;

/**
 * Shared callback implementation; {@code variant} selects which role an instance plays and
 * {@code _instance} holds the object it works on.
 */
// PARTIAL COPY: the zoom range seekbar role (variant 4, CacheMapSpecifyZoomActivity); the whole
// file waits in src/pending/java/unnamed/DelegatingHandler.java.
public final class DelegatingHandler implements RangeSeekListener {
    public final byte variant;
    public Object _instance;

    public DelegatingHandler(Object instance, byte variant) {
        this.variant = variant;
        this._instance = instance;
    }

    @Override
    public final void onLowValueChanged(int value) {
        CacheMapSpecifyZoomActivity activity = (CacheMapSpecifyZoomActivity) this._instance;
        SegmentsSeekbar seekBar = activity.seekBar;
        if (seekBar == null) {
            // Reports an uninitialized property; the throw marks the path as non-returning.
            Objects2.throwUninitialized("seekBar");
            throw null;
        }
        // A new low value keeps the current high value and passes the low as the changed value.
        activity.updateDescription(value, seekBar.getValueHigh(), value);
    }

    @Override
    public final void onRangeSelected() {
        CacheMapSpecifyZoomActivity activity = (CacheMapSpecifyZoomActivity) this._instance;
        SegmentsSeekbar seekBar = activity.seekBar;
        if (seekBar != null) {
            // The high value is stored first, so the download uses the updated maximum zoom.
            activity.maxZoom = seekBar.getValueHigh();
            SegmentsSeekbar currentSeekBar = activity.seekBar;
            if (currentSeekBar != null) {
                activity.startBBoxDownload(currentSeekBar.getValueLow(), activity.maxZoom);
                return;
            }
            Objects2.throwUninitialized("seekBar");
            throw null;
        }
        Objects2.throwUninitialized("seekBar");
        throw null;
    }

    @Override
    public final void onHighValueChanged(int value) {
        CacheMapSpecifyZoomActivity activity = (CacheMapSpecifyZoomActivity) this._instance;
        SegmentsSeekbar seekBar = activity.seekBar;
        if (seekBar == null) {
            Objects2.throwUninitialized("seekBar");
            throw null;
        }
        activity.updateDescription(seekBar.getValueLow(), value, value);
    }
}
