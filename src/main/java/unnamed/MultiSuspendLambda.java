package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.Toast;

import com.miberen.mapapp.lists.RouteListActivity;
import com.miberen.northamerica.free.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Map screen route jobs, by kind: 6 stores the edited route after its name was confirmed (2311
 * from the save button, 2312 from leaving the edit mode): the edited points of a pending route
 * option are stored (a new route whole, a stored one's points replaced), then the route's name,
 * description and folder. The store is written off the main thread under the progress text; then,
 * when the edit mode was left, the pending option is dropped, else the editor is ended, and the
 * route list opens unless the map is finishing (the first commit's createRouteAndShowList).
 */
public final class MultiSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseMapActivity activity;
    public final boolean fromSaveButton;
    public final RouteItem route;
    public final byte kind;
    public int label;

    public MultiSuspendLambda(BaseMapActivity activity, boolean fromSaveButton, RouteItem route, Continuation continuation, byte kind) {
        super(2, continuation);
        this.activity = activity;
        this.fromSaveButton = fromSaveButton;
        this.route = route;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MultiSuspendLambda(activity, fromSaveButton, route, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MultiSuspendLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                activity.showProgressDialog(activity.getString(R.string.op_in_progress));
                final RouteDatabase routes = activity.getMapSettings();
                final RouteOption option = MapSessionState.pendingRouteOption;
                label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> {
                    long routeId = route.id;
                    if (option != null && option.item == route) {
                        // the edited points: a new route is stored whole, a stored one gets them
                        routeId = route.id == -1L ? routes.saveRoute(option) : routes.updateRoute(route, option.points);
                        if (routeId == -1L) {
                            return Long.valueOf(-1L);
                        }
                    }
                    ContentValues values = new ContentValues();
                    values.put("name", route.name);
                    values.put("desc", route.desc);
                    values.put("parentId", route.parentId);
                    return Long.valueOf(routes.updateRouteValues(routeId, values) ? routeId : -1L);
                }, this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        long routeId = ((Long) result).longValue();
        activity.popPagerFragment();
        if (!fromSaveButton) {
            MapSessionState.pendingRouteOption = null;
        }
        if (routeId == -1L) {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        }
        if (fromSaveButton && activity.actionModeController != null && activity.actionModeController.isRouteEditing()) {
            // The editor is flagged as saved before its mode is finished, so leaving asks nothing.
            RouteEditActionModeCallback editor = activity.actionModeController.routeEditCallback;
            editor.editRouteOverlay.notifyChanged(true);
            if (editor.actionMode != null) {
                editor.actionMode.finish();
            }
        }
        activity.getMapView().postInvalidate();
        // The route list is not started once the map is finishing or destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Intent intent = new Intent(activity, RouteListActivity.class);
            intent.putExtra("show_ads", activity.getMapViewModel().shouldShowAds());
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
