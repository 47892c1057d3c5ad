package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function implementation that picks its behaviour by kind; target is cast to the type each
 * case expects. Partial copy of src/pending/java/unnamed/ActionDispatcher.java: kind 26, the map
 * screen's answer to a started route.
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
                    NavigationRequest navigationRequest = startRouteResult.navRoute;
                    if (routeId != null) {
                        baseMapActivity.finishPendingSelection(new long[]{routeId.longValue()});
                    } else if (navigationRequest != null) {
                        OverlayManager overlayManager = baseMapActivity.overlayManager;
                        // Assumes overlay 29 exists once a navigation request arrives; a missing
                        // manager or overlay throws from getClass.
                        Object overlay = overlayManager == null ? null : overlayManager.getOverlay(29);
                        overlay.getClass();
                        ((RouteNavOverlay) overlay).setRoute(navigationRequest);
                        baseMapActivity.moveMapTo(navigationRequest.position, 0);
                    }
                }
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
