/*
 * Draws a list of search results on the map and tracks which one is selected. setItems or
 * restoreState fill the list, and select picks the selection. draw projects each result inside the
 * visible bounds to a screen point. While the map is at rest, it also marks each result as a full
 * marker, a small dot or the highlighted selection, by testing its hit square against squares
 * already claimed in that pass. Drawing happens only while hasUpdates is true; otherwise draw
 * launches a single background task. findHit reads the states and hit squares draw left behind.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SearchResultsOverlay extends MapOverlay2 {

    public final float selectedRadius;
    public final GeoBounds viewBounds;
    /**
     * Set once draw has launched its background task. No code in this class clears it, so the task
     * starts at most once per overlay.
     */
    public boolean loadRequested;
    public final float labelTextSize;
    public final Paint haloPaint;
    public final float dotRadius;
    public final Paint dotPaint;
    public boolean dirty;
    public OverlayTask task;
    /**
     * Scratch point that draw reuses for every projection before copying it into the item.
     */
    public final CursorPoint tmpPoint;
    public MapView3 mapView;
    public final float smallDotRadius;
    public final Context appContext;
    public final int noIndex;
    /**
     * Hit squares claimed during the current at-rest pass of draw; they are cleared at the start
     * of each such pass.
     */
    public final CopyOnWriteArrayList occupiedRects;
    public final ArrayList items;
    public final float haloRadius;
    public final Paint ringPaint;
    /**
     * The selected result, or null. It is matched to list entries by their SearchItem using
     * Objects2.areEqual.
     */
    public SearchResult2 selectedItem;
    public final int highlightColor;
    /**
     * Drawing runs only while this is true; setItems and removeItem set it back to false.
     */
    public boolean hasUpdates;
    /**
     * Half the side of each hit square, in pixels.
     */
    public final float hitRadius;

    @Override
    public final String getTitle(Context context) {
        String title = context.getString(R.string.search_results);

        return title;
    }

    @Override
    public final void draw(Canvas c, MapView3 mapView, DrawContext drawContext, Matrix matrix) {
        // An empty list draws nothing and never triggers the load.
        if (!items.isEmpty()) {
            this.mapView = mapView;
            if (hasUpdates) {
                // While the map moves, points are still reprojected, but results inside the bounds
                // keep the states from the last at-rest pass.
                boolean inMotion = mapView.isInteracting() || mapView.isAnimating();

                // Overlap checks are only redone while the map is at rest.
                if (!inMotion) {
                    occupiedRects.clear();
                }

                GeoBounds bounds = mapView.getVisibleBounds(viewBounds);

                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    SearchResult2 item = (SearchResult2) iterator.next();
                    SearchItem si = item.item;
                    Location location = si.position();
                    if (bounds.contains(location.getLatitude(), location.getLongitude())) {
                        mapView.toScreen(si.lat, si.lon, tmpPoint, true);
                        item.point.set(tmpPoint);
                        if (!inMotion) {
                            float hit = hitRadius;
                            RectF thisRect = new RectF(tmpPoint.x - hit, tmpPoint.y - hit, tmpPoint.x + hit, tmpPoint.y + hit);
                            RectF overlapping = null;
                            // Keeps the last claimed square that touches this one, not the first.
                            for (Object occupiedObject : occupiedRects) {
                                RectF occupied = (RectF) occupiedObject;
                                if (occupied.intersects(thisRect.left, thisRect.top, thisRect.right, thisRect.bottom)) {
                                    overlapping = occupied;
                                }
                            }

                            if (overlapping != null) {
                                // The touched square is replaced by just the shared area, and this
                                // item becomes a small dot. Example with hitRadius 21: a result at
                                // (100,100) claims [79,79,121,121]. The next one at (110,100) has
                                // [89,79,131,121], which overlaps, so the list now holds
                                // [89,79,121,121]. A third result at (68,100) has [47,79,89,121],
                                // which only touches the dropped strip, so it is drawn full.
                                thisRect.intersect(overlapping);
                                occupiedRects.remove(overlapping);
                                occupiedRects.add(thisRect);
                                item.state = DrawState.DrawnAsSmallPoint;
                            } else {
                                // A free square is claimed and also becomes the item's hit
                                // rectangle for findHit.
                                occupiedRects.add(thisRect);
                                RectF hitRect = item.hitRect;
                                hitRect.set(tmpPoint.x, tmpPoint.y, tmpPoint.x, tmpPoint.y);
                                hitRect.inset(-hit, -hit);
                                SearchResult2 selected = selectedItem;
                                // The selection is recognised by SearchItem equality. It is
                                // Highlighted only when its own square was free.
                                item.state = Objects2.areEqual(item.item, selected != null ? selected.item : null)
                                        ? DrawState.Highlighted
                                        : DrawState.DrawnFull;
                            }
                        }
                    } else {
                        // Results outside the bounds are marked NotDrawn even while the map moves.
                        item.state = DrawState.NotDrawn;
                    }
                }

                // Small dots are painted first so the full markers drawn next cover them.
                ArrayList smallPoints = new ArrayList<>();
                for (Object o : items) {
                    if (((SearchResult2) o).state == DrawState.DrawnAsSmallPoint) {
                        smallPoints.add(o);
                    }
                }

                for (Object o : smallPoints) {
                    SearchResult2 item = (SearchResult2) o;
                    CursorPoint point = item.point;
                    c.drawCircle(point.x, point.y, smallDotRadius, dotPaint);
                }

                ArrayList fullItems = new ArrayList<>();
                for (Object o : items) {
                    if (((SearchResult2) o).state == DrawState.DrawnFull) {
                        fullItems.add(o);
                    }
                }

                // Highlighted items are skipped here and painted with the selection below.
                for (Object o : fullItems) {
                    SearchResult2 item = (SearchResult2) o;
                    MarkerDrawable marker = item.marker;
                    if (marker != null) {
                        marker.draw(
                                c,
                                mapView
                        );
                    }

                    Icon2 icon = item.icon;
                    if (icon != null) {
                        CursorPoint point = item.point;
                        LabelRenderer.draw(icon, c, point.x, point.y, 8);
                    }
                }

                // The selection is painted last, on top. It gets a filled halo and a ring at its
                // last projected point, whatever state it was given.
                SearchResult2 selected = selectedItem;
                if (selected != null) {
                    selected.toString();
                    MarkerDrawable sel = selected.marker;
                    if (sel != null) {
                        sel.draw(
                                c,
                                mapView
                        );
                    }

                    Objects.toString(tmpPoint);
                    selected.toString();

                    CursorPoint point = selected.point;
                    c.drawCircle(point.x, point.y, selectedRadius, haloPaint);
                    c.drawCircle(point.x, point.y, haloRadius, ringPaint);
                    Icon2 icon = selected.icon;
                    if (icon != null) {
                        LabelRenderer.draw(icon, c, point.x, point.y, 8);
                    }
                }
            } else if (!loadRequested) {
                // Reached only when hasUpdates is false. The flag is set before the launch so
                // later frames start no second task.
                loadRequested = true;
                SchedulerDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
                // Runs a SuspendTask that receives this overlay, in a coroutine scope built on the
                // main dispatcher.
                CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherHolder.main), null, null, new SuspendTask(this, null, (byte) 27), 3);
            }
        }
    }

    @Override
    public final void restoreState(BaseMapActivity activity, Bundle savedState, String iId) {

        // Keys are scoped by iId and match the ones saveState writes.
        String key = joinKey(iId, "searchresults");
        if (savedState.containsKey(key)) {
            Collection parcelables = savedState.getParcelableArrayList(key);
            if (parcelables != null && !parcelables.isEmpty()) {
                setItems(CollectionUtils.toMutableList(parcelables));
                String posKey = joinKey(iId, "hpos");
                if (savedState.containsKey(posKey)) {
                    int posIdx = savedState.getInt(posKey);
                    // -1 leaves the selection unset. Any other index is read from the list just
                    // restored, so it must be within its size.
                    if (posIdx != -1) {
                        selectedItem = (SearchResult2) items.get(posIdx);
                    }
                }
            }
        }
    }

    @Override
    public final synchronized void saveState(Bundle outState, String iId) {

        // An empty list writes nothing, so restoreState later finds no key and keeps its current
        // list.
        if (!items.isEmpty()) {
            ArrayList results = new ArrayList<>();
            for (Object o : items) {
                results.add(((SearchResult2) o).item);
            }

            outState.putParcelableArrayList(joinKey(iId, "searchresults"), results);
            SearchResult2 selected = selectedItem;
            // The index is stored only when the selection has an item and is still in the list.
            // Otherwise there is no hpos key, and restore leaves the selection unset.
            if ((selected != null ? selected.item : null) != null) {
                int idx = items.indexOf(selected);
                if (idx != -1) {
                    outState.putInt(joinKey(iId, "hpos"), idx);
                }
            }
        }
    }

    public final synchronized void removeItem(SearchItem item) {

        SearchResult2 selected = selectedItem;
        // Removing the selected item also clears the selection.
        if ((selected != null ? selected.item : null) != null
                && item.equals(selected != null ? selected.item : null)) {
            selectedItem = null;
        }

        SearchResult2 match = null;
        // Only the first result whose item equals the argument is removed.
        for (Object o : items) {
            if (Objects2.areEqual(((SearchResult2) o).item, item)) {
                match = (SearchResult2) o;
                break;
            }
        }

        if (match != null) {
            items.remove(match);
        }

        // Drawing stops until hasUpdates is set true again.
        hasUpdates = false;
        items.size();
    }

    public final void select(SearchItem item) {

        SearchResult2 result = null;
        // A null argument, or an item not in the list, clears the selection.
        if (item != null) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                SearchResult2 element = (SearchResult2) iterator.next();
                if (Objects2.areEqual(element.item, item)) {
                    result = element;
                    break;
                }
            }
        }

        selectedItem = result;
    }

    public final synchronized void setItems(List items) {

        ArrayList current = this.items;
        // Each SearchItem is wrapped in a new SearchResult2, and the wrappers replace the old
        // entries in the same list object.
        current.clear();
        ArrayList results = new ArrayList<>(CollectionSizes.sizeOrDefault(items, 10));

        for (Object o : items) {
            results.add(new SearchResult2((SearchItem) o));
        }

        current.addAll(results);
        hasUpdates = false;
    }

    public SearchResultsOverlay(Context ctx) {
        super();
        this.items = new ArrayList();
        this.tmpPoint = new CursorPoint();
        this.appContext = ctx.getApplicationContext();
        Resources res = ctx.getResources();
        this.labelTextSize = res.getDimension(R.dimen.sp14);
        this.noIndex = -1;
        this.highlightColor = ctx.getColor(R.color.blue_main);
        this.dotRadius = res.getDimension(R.dimen.dp6);
        Paint halo = PaintFactory.createPaint(
                true
        );
        halo.setStyle(Paint.Style.FILL_AND_STROKE);
        halo.setStrokeWidth(res.getDimension(R.dimen.dip3));
        halo.setColor(ctx.getColor(R.color.jk_icon_bg_daynight_transparent));
        this.haloPaint = halo;
        Paint ring = PaintFactory.createPaint(
                true
        );
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(res.getDimension(R.dimen.dip3));
        ring.setColor(ctx.getColor(R.color.jk_icon_accent_daynight));
        this.ringPaint = ring;
        Paint dot = new Paint();
        dot.setAntiAlias(true);
        dot.setStyle(Paint.Style.FILL_AND_STROKE);
        dot.setColor(highlightColor);
        this.dotPaint = dot;
        this.selectedRadius = res.getDimension(R.dimen.dip18);
        this.haloRadius = res.getDimension(R.dimen.dip16);
        this.hitRadius = ctx.getResources().getDimension(R.dimen.dp21);
        this.occupiedRects = new CopyOnWriteArrayList();
        this.viewBounds = new GeoBounds();
        this.smallDotRadius = ctx.getResources().getDimension(R.dimen.dip3);
    }

    /**
     * The search item of the last fully drawn or selected hit whose hit square holds the screen
     * point, or null (the map screen's tap on a hit).
     */
    public final SearchItem findHit(float x, float y) {
        SearchItem hit = null;
        for (Object o : items) {
            SearchResult2 item = (SearchResult2) o;
            if ((item.state == DrawState.DrawnFull || item.state == DrawState.Highlighted) && item.hitRect.contains(x, y)) {
                hit = item.item;
            }
        }
        return hit;
    }
}
