/*
 * Runs one of two route coroutine bodies, chosen by mode. Mode 0 saves a copy of the view model's
 * route snapshot to the database. Mode 1 queries the rows whose parentId matches the selected
 * route and applies them to the view model. invoke builds a fresh instance through recreate and
 * runs that instance.
 */
package unnamed;

import java.util.ArrayList;

public final class ListLoadContinuation2 extends SuspendLambda implements Function2 {

    public final byte mode;
    public final RoutesViewModel owner;

    public ListLoadContinuation2(RoutesViewModel routesViewModel, Continuation continuation, byte b) {
        super(2, continuation);
        this.mode = b;
        this.owner = routesViewModel;
    }

    @Override
    public final Continuation recreate(Continuation continuation, Object obj) {
        // Mode 0 is kept, and any other mode is recreated as mode 1.
        switch (this.mode) {
            case 0:
                return new ListLoadContinuation2(this.owner, continuation, (byte) 0);
            default:
                return new ListLoadContinuation2(this.owner, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object obj2) {
        // Mode 0 discards the body's result and returns Unit; mode 1 returns the queried list.
        switch (this.mode) {
            case 0:
                ContentSource contentSource = (ContentSource) scope;
                Continuation continuation = (Continuation) obj2;
                ((ListLoadContinuation2) recreate(continuation, contentSource)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ContentSource contentSource2 = (ContentSource) scope;
                Continuation continuation2 = (Continuation) obj2;
                return ((ListLoadContinuation2) recreate(continuation2, contentSource2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final RoutesViewModel routesViewModel = this.owner;
        switch (this.mode) {
            case 0:
                ResultUtil.throwOnFailure(obj);
                ArrayList routes = routesViewModel.snapshotRoutes();
                routesViewModel.db.saveAll(CollectionUtils.copyOf(routes));
                return Unit.INSTANCE;
            default:
                ResultUtil.throwOnFailure(obj);
                final ListEntry current = (RouteItem) routesViewModel.selectedRoute;
                // With no route selected the id is -1, so the query matches rows stored with
                // parentId -1.
                long folderId = current != null ? current.id : -1L;
                final ArrayList result = routesViewModel.db.query("parentId =?", null, null, new String[]{String.valueOf(folderId)});
                // The same list that is applied to the view model is returned to the caller.
                routesViewModel.applyRoutes(result);
                return result;
        }
    }
}
