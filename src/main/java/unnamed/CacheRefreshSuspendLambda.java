package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// The first commit's CacheRefreshSuspendLambda.kt (src/pending) holds this block as a suspend
// function over names of another version (CacheHolder, LayerRefreshCoroutine); this is the block
// the route list launches.

/**
 * Copies the route (reversed when asked) and reloads the list unless the copy failed (-1).
 */
public final class CacheRefreshSuspendLambda implements Function2 {
    public final RoutesViewModel viewModel;
    public final long routeId;
    public final boolean reverse;

    public CacheRefreshSuspendLambda(RoutesViewModel viewModel, long routeId, boolean reverse, Object continuation) {
        this.viewModel = viewModel;
        this.routeId = routeId;
        this.reverse = reverse;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        if (viewModel.db.copyRoute(reverse, routeId) != -1L) {
            viewModel.refreshItems();
        }
        return Unit.INSTANCE;
    }
}
