/*
 * Runnable that performs one selection action on a BaseMapActivity for an array of ids, chosen by
 * the action byte. Action 0 hands the ids to finishPendingSelection. Action 1 removes overlay 10
 * and restarts the action mode with a route-edit callback for the first id. Action 2 launches a
 * ShowWaypointsTask on the main dispatcher's scope. Any other value feeds the ids to an existing
 * measure controller, or starts a new measure action mode with them.
 */
package unnamed;

public final class MenuTask implements Runnable {
    public final byte action;
    public final BaseMapActivity target;
    public final long[] times;

    public MenuTask(BaseMapActivity activity, long[] selectionIds, byte kind) {
        this.action = kind;
        this.target = activity;
        this.times = selectionIds;
    }

    @Override
    public final void run() {
        byte action = this.action;
        MeasureController pointsMode = null;
        long[] times = this.times;
        BaseMapActivity target = this.target;
        switch (action) {
            case 0:
                target.finishPendingSelection(times);
                return;
            case 1: {
                OverlayManager overlayManager = target.overlayManager;
                if (overlayManager != null) {
                    overlayManager.removeOverlay(10);
                }
                ActionModeHelper controller = target.actionModeController;
                if (controller != null) {
                    // Only the first id is used, so the array must hold at least one entry here;
                    // an empty array throws ArrayIndexOutOfBoundsException.
                    long id = times[0];
                    // Running action modes are ended first, so the route-edit mode replaces them
                    // instead of stacking on top.
                    controller.finishActionModes();
                    BaseMapActivity current;
                    RouteEditActionModeCallback callback = new RouteEditActionModeCallback(current = controller.activity, id);
                    // The mode returned by startSupportActionMode is kept on the callback, and the
                    // callback on the controller, so both can reach it later.
                    callback.actionMode = current.startSupportActionMode(callback);
                    controller.routeEditCallback = callback;
                }
                return;
            }
            case 2: {
                Dispatcher dispatcher = DispatcherHolder.dispatcher;
                CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new ShowWaypointsTask(target, times, null, (byte) 4), 3);
                return;
            }
            default: {
                ActionModeHelper controller = target.actionModeController;
                if (controller != null) {
                    pointsMode = controller.measureController;
                }
                // An open measure mode is reused by loading the new points into it; a new one,
                // with id -1, is built only when none exists.
                if (pointsMode == null) {
                    if (controller != null) {
                        controller.finishActionModes();
                        BaseMapActivity current;
                        MeasureController callback = new MeasureController(current = controller.activity, -1L, times);
                        callback.actionMode = current.startSupportActionMode(callback);
                        controller.measureController = callback;
                    }
                } else {
                    pointsMode.loadPoints(times);
                }
                return;
            }
        }
    }
}
