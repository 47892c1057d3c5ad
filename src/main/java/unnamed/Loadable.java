package unnamed;

import java.util.ArrayList;

/**
 * A sequence of steps a map view plays (ScreenTileMapView2.load): each step is run in order on
 * the main thread, then the callback is told.
 */
public final class Loadable {
    public final Object steps = new ArrayList();
    public final Callback callback;
    public MapView3 view;

    public Loadable(Callback callback) {
        this.callback = callback;
    }

    /** Ties the steps to the view that plays them; runs on the calling thread. */
    public final void prepare(MapView3 view) {
        this.view = view;
    }
}
