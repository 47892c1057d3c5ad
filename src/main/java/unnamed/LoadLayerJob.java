/*
 * Plays a Loadable on the view: each step is handled in list order. A Runnable step is run, a
 * MapAnimationStep is applied to the view, and any other object is skipped. The view is then
 * invalidated once and the callback, if any, is told.
 */
package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The coroutine body of ScreenTileMapView2.load: plays the loadable's steps on the view, then tells its callback. */
public final class LoadLayerJob implements Function2<Object, Object, Object> {
    public final Loadable loadable;
    public final ScreenTileMapView2 view;
    public final long startTime;
    public final Object continuation;

    public LoadLayerJob(Loadable loadable, ScreenTileMapView2 view, long startTime, Object continuation) {
        this.loadable = loadable;
        this.view = view;
        this.startTime = startTime;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Loadable declares steps as Object, so the cast to ArrayList is needed to iterate them.
        for (Object step : (ArrayList) loadable.steps) {
            if (step instanceof Runnable) {
                ((Runnable) step).run();
            } else if (step instanceof MapAnimationStep) {
                ((MapAnimationStep) step).apply(view);
            }
        }
        // One invalidate after all steps, so the redraw shows their combined end state.
        view.invalidate();
        Callback callback = loadable.callback;
        // A Loadable built without a callback just ends here.
        if (callback != null) {
            callback.provide();
        }
        return Unit.INSTANCE;
    }
}
