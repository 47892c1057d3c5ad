package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The waypoint overlay of the map (overlay id 2): each waypoint is drawn as its map icon centred
 * on its position, scaled by {@link #units} (the waypoint size setting), with its name below when
 * {@link #showName} is on. Waypoints whose id is in {@link #hiddenIds} are not drawn.
 */
public final class PointOverlay extends MapOverlay2 {
    public final Context context;
    public final MapIconProvider icons;
    public final Paint textPaint;
    public final Paint haloPaint;
    public final CopyOnWriteArrayList<Waypoint> points = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Long> hiddenIds = new CopyOnWriteArrayList<>();
    public boolean showName = true;
    public float units = 1.0f;
    /** Set once the overlay left its map; late loads then leave it alone. */
    public boolean detached;
    /** The highlighted waypoints' ids and marker of the waypoint sheet; it clears both as it closes. */
    public long[] poIds;
    public Waypoint marker;
    private final CursorPoint screen = new CursorPoint();
    /** The waypoint the last hit test found; null when it found none. */
    public Waypoint touchedWaypoint;
    /** Where each waypoint was last drawn: its id and its icon bounds on screen. */
    private final CopyOnWriteArrayList<Object[]> drawnBounds = new CopyOnWriteArrayList<>();

    public PointOverlay(Context context, float textSize) {
        this.context = context.getApplicationContext();
        this.icons = new MapIconProvider(context);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        haloPaint = new Paint(textPaint);
        haloPaint.setStyle(Paint.Style.STROKE);
        haloPaint.setColor(Color.WHITE);
        setTextSize(textSize);
    }

    /** The labels' text size; their white halo is a fifth of it wide. */
    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        haloPaint.setTextSize(textSize);
        haloPaint.setStrokeWidth(textSize / 5.0f);
    }

    private int indexOf(long id) {
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    /** Adds the waypoint, or replaces the one with the same id. */
    public final void addWaypoint(Waypoint wp) {
        int index = indexOf(wp.id);
        if (index != -1) {
            points.set(index, wp);
        } else {
            points.add(wp);
        }
    }

    public final void addWaypoints(List waypoints) {
        for (Object wp : waypoints) {
            addWaypoint((Waypoint) wp);
        }
    }

    /** Shows exactly these waypoints. */
    public final void setWaypoints(List waypoints) {
        points.clear();
        addWaypoints(waypoints);
    }

    /** Replaces the shown copy of the waypoint (same id) by this one; a waypoint not shown stays out. */
    public final void updateWaypoint(Waypoint wp) {
        int index = indexOf(wp.id);
        if (index != -1) {
            points.set(index, wp);
        }
    }

    public final void removeWaypoint(Waypoint wp) {
        int index = indexOf(wp.id);
        if (index != -1) {
            points.remove(index);
        }
    }

    public final void removeWaypoints(List ids) {
        ArrayList<Waypoint> gone = new ArrayList<>();
        for (Waypoint wp : points) {
            if (ids.contains(wp.id)) {
                gone.add(wp);
            }
        }
        points.removeAll(gone);
    }

    /**
     * True when the event lies on a waypoint icon as last drawn; the topmost (last drawn) such
     * waypoint becomes {@link #touchedWaypoint}.
     */
    public final boolean isHit(MotionEvent event) {
        touchedWaypoint = null;
        float x = event.getX();
        float y = event.getY();
        for (int i = drawnBounds.size() - 1; i >= 0; i--) {
            Object[] entry = drawnBounds.get(i);
            if (((Rect) entry[1]).contains((int) x, (int) y)) {
                touchedWaypoint = (Waypoint) entry[0];
                return true;
            }
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        drawnBounds.clear();
        Iterator<Waypoint> iterator = points.iterator();
        while (iterator.hasNext()) {
            Waypoint wp = iterator.next();
            if (hiddenIds.contains(wp.id)) {
                continue;
            }
            projectPoint(mapView, wp.toMapPoint(), worldFullTransform, screen);
            MapIconEntry icon = icons.findIcon(wp.sequence);
            Drawable drawable = ContextCompat.getDrawable(context, icon != null ? icon.iconRes : com.miberen.northamerica.free.R.drawable.ic_waypoint);
            int half = Math.round(drawable.getIntrinsicWidth() * units / 2.0f);
            int x = Math.round(screen.x);
            int y = Math.round(screen.y);
            drawable.setBounds(x - half, y - half, x + half, y + half);
            drawable.draw(canvas);
            drawnBounds.add(new Object[]{wp, new Rect(drawable.getBounds())});
            if (showName && wp.name != null && !wp.name.isEmpty()) {
                float baseline = y + half + textPaint.getTextSize();
                canvas.drawText(wp.name, x, baseline, haloPaint);
                canvas.drawText(wp.name, x, baseline, textPaint);
            }
        }
    }
}
