/*
 * Runs as a suspending task that loads a track's or route's points from its database and renders
 * them into a round thumbnail bitmap. create copies the captured source, context, request, size
 * and mode into a new instance tied to the given continuation, and invoke creates one and runs
 * invokeSuspend straight away. A ThumbnailResult is returned only when points were found;
 * otherwise the task returns null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

public final class RouteThumbnailLoader extends SuspendLambda implements Function2 {
    public final ThumbnailDataSource source;
    public final Context context;
    public final ThumbnailRequest request;
    public final int sizePx;
    public final String mode;

    public RouteThumbnailLoader(ThumbnailDataSource source, Context context, ThumbnailRequest request, int sizePx, String mode, Continuation completion) {
        // Arity 2 matches the two-argument invoke below.
        super(2, completion);
        this.source = source;
        this.context = context;
        this.request = request;
        this.sizePx = sizePx;
        this.mode = mode;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        int sizePx = this.sizePx;
        String mode = this.mode;
        return new RouteThumbnailLoader(source, context, request, sizePx, mode, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ContentSource scope = (ContentSource) p1;
        // The scope argument goes to create, which ignores it; each call works on a new copy.
        return ((RouteThumbnailLoader) create((Continuation) p2, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume result is rethrown here before any loading starts.
        ResultUtil.throwOnFailure($result);
        this.source.getClass();
        ThumbnailRequest request = this.request;
        String it = request.type;
        boolean isTrack = TypeUtilsKt.areEqual(it, "track");
        Context context = this.context;
        ArrayList targetLocations;
        // Tracks load their locations directly; for routes the contour is preferred and the route
        // points are read only when no contour exists; any other request type yields no points.
        if (isTrack) {
            targetLocations = ((TrackDatabase) TrackDatabase.holder.getInstance(context)).createTrackLocations(request.id);
        } else if (TypeUtilsKt.areEqual(it, "route")) {
            long routeId = request.id;
            RouteDatabase instance = (RouteDatabase) RouteDatabase.holder.getInstance(context);
            targetLocations = instance.getRouteContour(routeId);
            if (targetLocations == null) {
                targetLocations = instance.getRoutePoints(routeId);
            }
        } else {
            targetLocations = null;
        }
        if (targetLocations != null) {
            int sizePx = this.sizePx;
            // The bitmap is sizePx square with a circular shape, and the painter variant depends
            // on whether mode is "track", independent of the request type.
            Bitmap tmp = ShapedBitmapMaker.renderPath(new ShapedBitmapMaker(context, sizePx, sizePx, ShapeType.Circular), targetLocations,
                    TypeUtilsKt.areEqual(this.mode, "track") ? new ThumbnailPainter(context, (byte) 1) : new ThumbnailPainter(context, (byte) 0));
            return new ThumbnailResult(tmp, true);
        }
        // Null means no points were available to draw.
        return null;
    }
}
