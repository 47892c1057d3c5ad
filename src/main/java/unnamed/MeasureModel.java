package unnamed;

import java.util.ArrayList;

/**
 * The points of the measurement being drawn (FixedVector2, in order) and whether they make a path or
 * an area. Each change, a switch between path and area included, can be undone, and an undo redone.
 */
public final class MeasureModel {

    /** On for an area (closed polygon), off for a path. */
    public static final class Flag {
        public boolean value;
    }

    private static final double EARTH_RADIUS = 6378137.0;

    public final ArrayList points = new ArrayList();
    public final Flag areaMode = new Flag();
    /** The points before each point change, or the ChangeMeasureTypeCommand of a type switch. */
    private final ArrayList<Object> undoStack = new ArrayList<>();
    /** What undo took back, in the same forms, latest last; a new change drops it. */
    private final ArrayList<Object> redoStack = new ArrayList<>();

    public final void addPoint(GeoPoint4 point) {
        remember();
        points.add(point);
    }

    public final void movePoint(int index, GeoPoint4 point) {
        remember();
        points.set(index, point);
    }

    public final void removePoint(int index) {
        remember();
        points.remove(index);
    }

    public final void setPoints(ArrayList newPoints) {
        remember();
        points.clear();
        points.addAll(newPoints);
    }

    public final boolean canUndo() {
        return !undoStack.isEmpty();
    }

    /** Runs the type switch and keeps it for undo. */
    public final void push(ChangeMeasureTypeCommand command) {
        command.execute();
        undoStack.add(command);
        redoStack.clear();
    }

    public final boolean canRedo() {
        return !redoStack.isEmpty();
    }

    public final boolean undo() {
        return step(undoStack, redoStack, false);
    }

    /** Takes back the last undo. */
    public final boolean redo() {
        return step(redoStack, undoStack, true);
    }

    /**
     * Moves the latest change from one stack to the other: a type switch is undone or done again,
     * a point change swaps the points with the ones kept.
     */
    private boolean step(ArrayList<Object> from, ArrayList<Object> to, boolean forward) {
        if (from.isEmpty()) {
            return false;
        }
        Object last = from.remove(from.size() - 1);
        if (last instanceof ChangeMeasureTypeCommand) {
            if (forward) {
                ((ChangeMeasureTypeCommand) last).execute();
            } else {
                ((ChangeMeasureTypeCommand) last).undo();
            }
            to.add(last);
            return true;
        }
        to.add(new ArrayList(points));
        points.clear();
        points.addAll((ArrayList) last);
        return true;
    }

    private void remember() {
        undoStack.add(new ArrayList(points));
        redoStack.clear();
    }

    /** Path length in metres; in area mode the perimeter, closing segment included. */
    public final double length() {
        double length = GeoUtils.pathLength(points);
        if (areaMode.value && points.size() > 2) {
            GeoPoint4 first = (GeoPoint4) points.get(0);
            GeoPoint4 last = (GeoPoint4) points.get(points.size() - 1);
            length += DistanceCalculator.distance(last.latitude, last.longitude, first.latitude, first.longitude);
        }
        return length;
    }

    /** Enclosed area in square metres on the sphere; 0 for a path or fewer than three points. */
    public final double area() {
        int n = points.size();
        if (!areaMode.value || n < 3) {
            return 0.0;
        }
        double sum = 0.0;
        for (int i = 0; i < n; i++) {
            GeoPoint4 a = (GeoPoint4) points.get(i);
            GeoPoint4 b = (GeoPoint4) points.get((i + 1) % n);
            sum += Math.toRadians(b.longitude - a.longitude)
                    * (2.0 + Math.sin(Math.toRadians(a.latitude)) + Math.sin(Math.toRadians(b.latitude)));
        }
        return Math.abs(sum * EARTH_RADIUS * EARTH_RADIUS / 2.0);
    }
}
