/*
 * Follows a location along a NavigationRequest's ordered route points and turns each fix into a
 * RerouteResult. update is the only entry point. Its first call picks a start point, and later
 * calls move the current point forward once it is passed. It then projects the fix onto the
 * segment ending at the current point, keeps a smoothed on/off-route state, and derives the
 * distance covered and the distance remaining. The first point from the current one onward that
 * carries an instruction is held in cache.owner as the current turn, and cache.closed makes that
 * turn's spoken text come out once. All progress lives in the public fields, so fixes must arrive
 * in order from one trip.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/RerouteHandler.java: following the route,
// its progress and remaining distance, the off-route check and the turn instructions' spoken text
// (updateCurrentTurn, buildTts); the instruction measure shown within 150 m of a turn stays out
// until the whole file comes in and replaces it. Its GeoCalculator is the built DistanceCalculator.

import android.content.Context;
import android.location.Location;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.List;

public final class RerouteHandler {

    public final NavigationRequest request;

    public RerouteStrategy strategy = RerouteStrategy.CheckForPointOnRoute;

    public RouteState state = RouteState.NotStarted;

    public boolean active;

    public boolean finished;

    /**
     * Distance covered along the route, in the units of request.totalDistance; update sets it to
     * the full total once the end is reached.
     */
    public double lastDistance;

    public final DistanceCalculator geo = new DistanceCalculator((byte) 0);

    /**
     * Holds the current turn: owner is its TurnPoint, and closed records that its speech has
     * already been produced.
     */
    public final CacheEditor cache;

    /**
     * Smooths the 1/0 near-route samples that checkDeviation feeds it.
     */
    public final LowPassFilter filter;

    /**
     * True only when the request has a non-null, non-empty instruction list; when false, no turn
     * is looked up and no text is produced.
     */
    public final boolean hasRoute;

    public final RouteGeoHelper helper;

    /**
     * Scratch point that every projectOntoRoute call overwrites.
     */
    public final GeoPoint4 tempPoint = new GeoPoint4();

    public final DistanceCalculator distanceCalc;

    public RerouteHandler(NavigationRequest request) {
        this.request = request;
        new GeoMath((byte) 11);
        CacheEditor editor = new CacheEditor();
        editor.holder = new CompassAngleState(null, null);
        cache = editor;
        filter = new LowPassFilter(10);
        ArrayList instructions = request.instructions;
        hasRoute = instructions != null && !instructions.isEmpty();
        helper = new RouteGeoHelper((byte) 18);
        distanceCalc = new DistanceCalculator((byte) 0);
    }

    /**
     * Returns null when the current point has no projection or its successor is null. Otherwise it
     * returns the state, whether the route point changed, the projected position and the remaining
     * distance.
     */
    public final RerouteResult update(Context context, Location location) {
        boolean routePointChanged;
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        location.getAccuracy();
        // An advance can set finished during this same call, so the finished check below must run
        // after these branches.
        if (!active) {
            state = RouteState.SearchingStart;
            routePointChanged = startRoute(lat, lon);
        } else if (!finished) {
            Boolean advanced = advancePointIfNeeded(lat, lon);
            if (advanced == null) {
                return null;
            }
            routePointChanged = advanced;
        } else {
            routePointChanged = false;
        }
        // Once finished, projection is skipped, remaining is 0 and lastDistance equals the total.
        if (finished) {
            RerouteResult result = new RerouteResult(new GeoPoint4(location.getLatitude(), location.getLongitude()));
            result.state = RouteState.RouteEndReached;
            result.remainingDistance = 0.0;
            lastDistance = request.totalDistance;
            return result;
        }
        GeoPoint4 projected = projectOntoRoute(lat, lon);
        request.end = projected;
        double distance = request.totalDistance;
        if (active && !finished) {
            checkDeviation(lat, lon, projected);
            // Only when the strategy's ordinal is 1 is an off-route fix matched against nearby
            // segments. On a match, that segment's end becomes the current point and the
            // projection is redone against it.
            if (state == RouteState.OffRoute && strategy.ordinal() == 1) {
                RoutePoint onRoute = checkForPointOnRoute(location);
                if (onRoute != null) {
                    state = RouteState.OnRoute;
                    request.setCurrentPoint(onRoute);
                    request.markPassed(onRoute);
                    projected = projectOntoRoute(lat, lon);
                    request.end = projected;
                }
            }
        }

        // The raw fix stands in when projectOntoRoute returned null.
        GeoPoint4 trackPoint = projected != null ? projected : new GeoPoint4(lat, lon);

        RoutePoint target = request.currentPoint;
        double remainingDistance = geo.distance(trackPoint.getLatitude(), trackPoint.getLongitude(), target.latitude, target.longitude);
        // Example: total 1000, target at 400 from the start and 30 from the tracked point gives
        // remaining (1000 - 400) + 30 = 630 and lastDistance 370.
        double remaining = finished ? 0.0 : (distance - target.distanceFromStart) + remainingDistance;
        lastDistance = distance - remaining;

        RerouteResult result = new RerouteResult(new GeoPoint4(location.getLatitude(), location.getLongitude()));
        result.state = state;
        result.pointChanged = routePointChanged;
        result.projectedPosition = projected;
        result.remainingDistance = remaining;

        if (state == RouteState.OnRoute && hasRoute) {
            TurnPoint tp = (TurnPoint) cache.owner;
            // distance still to go until the next turn point
            Double turnDistance = tp != null ? tp.point.distanceFromStart - lastDistance : null;
            // With the turn at 500 and lastDistance 370, the turn is 130 ahead, so buildTts
            // returns null until that falls to 30 or less.
            if (turnDistance != null) {
                result.hasInstruction = true;
                result.ttsText = buildTts(context, turnDistance);
            }
        }

        return result;
    }

    /**
     * The turn is looked up only after the start point is set, because updateCurrentTurn scans
     * forward from the current point. This always reports a point change.
     */
    private boolean startRoute(double lat, double lon) {
        request.setCurrentPoint(findStartPoint(lat, lon));
        state = RouteState.OnRoute;
        active = true;
        updateCurrentTurn();
        return true;
    }

    /**
     * Returns null to abort update when there is no projection or the successor is null. It
     * returns true when the current point moved, and false otherwise, including when the end was
     * just reached.
     */
    private Boolean advancePointIfNeeded(double lat, double lon) {
        boolean changed = false;
        RoutePoint point = request.currentPoint;
        RouteProjection projection = request.currentProjection;
        if (projection == null) {
            return null;
        }

        // the point counts as reached once it is passed or close enough
        if (projection.sideOf(lat, lon) != projection.approachSide || geo.distance(lat, lon, point.latitude, point.longitude) <= 2.5) {
            // The reached point is marked before its successor is sought, and the successor is
            // marked passed as soon as it becomes current.
            request.markPassed(point);
            NextPointResult next = findNextPoint(point);
            if (!next.done) {
                RoutePoint nextPoint = (RoutePoint)next.value;
                if (nextPoint == null) {
                    return null;
                }
                request.setCurrentPoint(nextPoint);
                request.markPassed(nextPoint);
                changed = true;
            } else {
                // At the last point the route ends and the current point stays on that point.
                state = RouteState.RouteEndReached;
                finished = true;
            }
            // This runs after either branch so that cache.owner follows the new current point.
            updateCurrentTurn();
        }
        return changed;
    }

    /**
     * Keeps the first point when the fix lies on its approach side. Otherwise it takes the nearest
     * point after the last passed one, or the point right after it, whichever the fix lies on the
     * approach side of. Example: if the nearest is index 4 but the fix is past it, index 5 is
     * tried; if index 5 fails too, the first point is used.
     */
    private RoutePoint findStartPoint(double lat, double lon) {
        List<RoutePoint> points = request.points;
        RoutePoint bestPoint = (RoutePoint)CollectionUtils.first(points);
        RouteProjection projection = request.projectionFor(bestPoint);
        if (projection == null || projection.approachSide != projection.sideOf(lat, lon)) {
            // A lastPassedIndex of -1 or less starts the scan at index 0.
            int begin = Math.max(0, request.lastPassedIndex() + 1);
            int end = points.size();
            double bestDistance = Double.MAX_VALUE;
            bestPoint = null;
            for (int i = begin; i < end; i++) {
                RoutePoint p = points.get(i);
                // helper.primary serves as the distance calculator for the nearest-point search.
                double d = ((DistanceCalculator) helper.primary).distance(lat, lon, p.latitude, p.longitude);
                if (d < bestDistance) {
                    bestDistance = d;
                    bestPoint = p;
                }
            }

            if (bestPoint != null) {
                projection = request.projectionFor(bestPoint);
                if (projection == null || projection.approachSide != projection.sideOf(lat, lon)) {
                    int idx = points.indexOf(bestPoint);
                    // The last point has no successor, so fallback to the first point happens
                    // there.
                    if (idx != -1 && idx < points.size() - 1)
                        bestPoint = points.get(idx + 1);
                    else
                        bestPoint = null;
                    if (bestPoint != null) {
                        projection = request.projectionFor(bestPoint);
                        if (projection == null || projection.approachSide != projection.sideOf(lat, lon))
                            bestPoint = null;
                    }
                }
            } else {
                bestPoint = null;
            }
        }

        if (bestPoint == null) {
            bestPoint = (RoutePoint)CollectionUtils.first(points);
        }

        return bestPoint;
    }

    /**
     * done is true when current is not in the list or is the last point; otherwise value holds the
     * following point.
     */
    private NextPointResult findNextPoint(RoutePoint current) {
        List<RoutePoint> points = request.points;
        int index = points.indexOf(current);
        if (index < 0 || index >= points.size() - 1) {
            return new NextPointResult(
                    true);
        }
        RoutePoint next = points.get(index + 1);
        NextPointResult result = new NextPointResult(false);
        result.value = next;
        return result;
    }

    /**
     * Projects onto the segment between the current point and its predecessor by Pythagoras.
     * Example: 50 from current and 30 off the segment gives sqrt(2500 - 900) = 40, so the result
     * lies 40 from current toward the previous point. It returns null without a current point, and
     * the first point when current is first or not in the list.
     */
    public final GeoPoint4 projectOntoRoute(double lat, double lon) {
        RoutePoint current = request.currentPoint;
        List<RoutePoint> points = request.points;
        if (current == null) return null;

        int index = points.indexOf(current);
        RoutePoint prev = null;
        if (index > 0)
            prev = points.get(index - 1);
        if (prev != null) {
            GeoPoint4 gp = tempPoint;
            gp.latitude = lat;
            gp.longitude = lon;
            double distCurr = distanceCalc.distanceTo(gp, current);
            double height = GeoMath.distanceToSegment(gp, current, prev);
            double dist = Math.sqrt(Math.pow(distCurr, 2) - Math.pow(height, 2));
            WalkState state = new WalkState(Lists3.listOf(new RoutePoint[]{ current, prev }));
            return state.advance(dist, null).position;
        }
        RoutePoint first = (RoutePoint)CollectionUtils.first(points);
        return new GeoPoint4(first.latitude, first.longitude);
    }

    private void checkDeviation(double lat, double lon, GeoPoint4 projected) {
        if (projected != null) {
            // Near means within 50 of the projected point. A filtered value between 0.3 and 0.7
            // leaves the state as it was.
            boolean nearRoute = geo.distance(lat, lon, projected.latitude, projected.longitude) <= 50.0;
            float input = nearRoute ? 1.0f : 0.0f;
            // smoothed value with hysteresis between on and off route
            float value = filter.apply(input);
            if (value > 0.7f) {
                state = RouteState.OnRoute;
            } else if (value < 0.3f) {
                state = RouteState.OffRoute;
            }
        }
    }

    /**
     * Scans segments starting at the last passed index and returns the end point of the first
     * segment within 2.5 of the fix, or null. A list of fewer than two points yields no segment.
     */
    private RoutePoint checkForPointOnRoute(Location location) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        // helper.secondary is reused as scratch and overwritten with the fix.
        GeoPoint4 trackPoint = (GeoPoint4) helper.secondary;
        trackPoint.latitude = lat;
        trackPoint.longitude = lon;
        List<RoutePoint> points = request.points;
        int start = Math.max(0, request.lastPassedIndex());
        int limit = points.size() - 1;

        RoutePoint segmentStart;
        RoutePoint segmentEnd;

        SegmentMatch result = null;

        segement:
        for (int i = start; i < limit; i++) {
            segmentStart = points.get(i);
            segmentEnd = points.get(i + 1);
            double dist = GeoMath.distanceToSegment(trackPoint, segmentStart, segmentEnd);
            if (dist <= 2.5) {
                result = new SegmentMatch(segmentStart, segmentEnd, dist);
                break segement;
            }
        }

        return result != null ? result.end : null;
    }

    /**
     * Scans from the current point inclusive. If no point ahead carries an instruction, the cache
     * is left as it was. cache.values is cleared on each hit, but closed is reset only for a
     * different turn point, so finding the same turn again does not repeat its speech.
     */
    public final void updateCurrentTurn() {
        TurnPoint tp = null;
        if (hasRoute) {
            List<RoutePoint> points = request.points;
            int idx = points.indexOf(request.currentPoint);
            if (idx != -1) {
                for (int i = idx, len = points.size(); i < len; i++) {
                    RoutePoint p = points.get(i);
                    TrackItem post = p.instruction;
                    if (post != null) {
                        tp = new TurnPoint(p, post);
                        break;
                    }
                }
            }
        }

        if (tp != null) {
            cache.values = null;
            TurnPoint existing = (TurnPoint) cache.owner;
            if (existing == null || !existing.point.equals(tp.point)) {
                cache.closed = false;
            }
            cache.owner = tp;
            tp.toString();
        }
    }

    /**
     * Produces text at most once per turn: only for a non-silent turn that is not yet closed and
     * is 30 or less away. closed is set before the text is chosen, so a null result still counts
     * as spoken. Blank text falls back to the arrival message for Finish, or to the "now" string
     * with the type's description, and to null when describe returns null.
     */
    private String buildTts(Context context, double meters) {
        String text = null;
        TurnPoint tp = (TurnPoint) cache.owner;
        if (tp != null) {
            TrackItem post = tp.instruction;
            if (!tp.point.silent && !cache.closed && meters <= 30.0) {
                cache.closed = true;
                text = post.text;
                if (text == null || StringUtils.isBlank(text)) {
                    TurnType type = post.turnType;
                    if (type == TurnType.Finish) {
                        text = context.getString(R.string.nav_arrived_at_destination);
                    } else {
                        String desc = type.describe(context);
                        text = desc != null
                                ? context.getString(R.string.nav_tts_now_instruction_0, desc)
                                : null;
                    }
                }
            }
        }
        return text;
    }
}
