package unnamed;

import android.view.MotionEvent;

/** Told of a confirmed single tap on a preview map (TileMapPreviewFragment.layerCallback). */
public interface MapTapListener {
    boolean onSingleTapConfirmed(MotionEvent event);
}
