package unnamed;

import com.miberen.mapapp.TrackAnimationFullscreenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function implementation that picks its behaviour by kind; target is cast to the type each
 * case expects. Partial copy of src/pending/java/unnamed/ActionDispatcher.java: kind 26, the map
 * screen's answer to a started route; kind 27, the track animation screen holding its controls while
 * the seek bar is used.
 */
public final class ActionDispatcher implements Function1<Object, Object> {
    public final byte kind;
    public final Object target;

    public ActionDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 26:
                BaseMapActivity baseMapActivity = (BaseMapActivity) this.target;
                StartRouteResult startRouteResult = (StartRouteResult) arg;
                startRouteResult.getClass();
                if (startRouteResult.started) {
                    Long routeId = startRouteResult.routeId;
                    if (routeId != null) {
                        baseMapActivity.finishPendingSelection(new long[]{routeId.longValue()});
                    }
                    // A started navigation request (navRoute) is shown by overlay 29 of navigation along a
                    // calculated route, which stays in src/pending with NavigationBinder.startNavigation.
                }
                return Unit.INSTANCE;
            case 27:
                TrackAnimationFullscreenActivity trackAnimationFullscreenActivity = (TrackAnimationFullscreenActivity) this.target;
                // true holds the controls by cancelling the pending hide; false restarts the hide
                // countdown.
                if (((Boolean) arg).booleanValue()) {
                    trackAnimationFullscreenActivity.handler.removeCallbacks(trackAnimationFullscreenActivity.hideRunnable);
                } else {
                    trackAnimationFullscreenActivity.resetHideTimer();
                }
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
