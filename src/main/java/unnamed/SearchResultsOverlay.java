package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/SearchResultsOverlay.java: the overlay 28 the
// map screen fills with the hits of a search (ActivityCoroutineTask kind 27 puts the SearchItems
// into items and sets dirty). Here each hit in view is drawn as a dot with its name, and hits whose
// hit squares overlap an earlier one as small dots; the whole file's markers, icons and selection
// (SearchResult2, MarkerDrawable, AbstractIcon, LabelRenderer) wait with it in pending. A tap on a
// hit (findHit) shows its SearchResultBottomSheet; the selected hit gets a larger dot.

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * Draws search results on the map, showing overlapping results as small dots.
 */
public final class SearchResultsOverlay extends MapOverlay2 {
    public final ArrayList items = new ArrayList();
    public boolean dirty;
    public final GeoBounds viewBounds = new GeoBounds();
    public final CursorPoint tmpPoint = new CursorPoint();
    public final ArrayList<RectF> occupiedRects = new ArrayList<>();
    public final Paint dotPaint;
    public final Paint labelPaint;
    public final float dotRadius;
    public final float smallDotRadius;
    public final float hitRadius;
    /** The hit whose sheet is shown. */
    public SearchItem selectedItem;
    public MapView3 mapView;

    public SearchResultsOverlay(Context ctx) {
        Resources res = ctx.getResources();
        Paint dot = new Paint();
        dot.setAntiAlias(true);
        dot.setStyle(Paint.Style.FILL_AND_STROKE);
        dot.setColor(0xFF1565C0);
        this.dotPaint = dot;
        Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
        label.setColor(0xFF000000);
        label.setTextSize(res.getDimension(R.dimen.sp14));
        this.labelPaint = label;
        this.dotRadius = res.getDimension(R.dimen.dp6);
        this.smallDotRadius = res.getDimension(R.dimen.dip3);
        // Results whose hit squares of this radius overlap are drawn as small dots.
        this.hitRadius = res.getDimension(R.dimen.dp21);
    }

    @Override
    public final String getTitle(Context context) {
        return context.getString(R.string.search_results);
    }

    @Override
    public final void draw(Canvas c, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        if (items.isEmpty()) {
            return;
        }
        this.mapView = mapView;
        GeoBounds bounds = mapView.getVisibleBounds(viewBounds);
        occupiedRects.clear();
        for (Object o : items) {
            SearchItem item = (SearchItem) o;
            if (!bounds.contains(item.lat, item.lon)) {
                continue;
            }
            mapView.toScreen(item.lat, item.lon, tmpPoint, true);
            float x = tmpPoint.x;
            float y = tmpPoint.y;
            RectF rect = new RectF(x - hitRadius, y - hitRadius, x + hitRadius, y + hitRadius);
            boolean overlaps = false;
            for (RectF occupied : occupiedRects) {
                if (RectF.intersects(occupied, rect)) {
                    overlaps = true;
                    break;
                }
            }
            occupiedRects.add(rect);
            if (item == selectedItem) {
                c.drawCircle(x, y, dotRadius * 2, dotPaint);
            }
            if (overlaps) {
                c.drawCircle(x, y, smallDotRadius, dotPaint);
            } else {
                c.drawCircle(x, y, dotRadius, dotPaint);
                if (item.name != null) {
                    c.drawText(item.name, x + dotRadius * 1.5F, y + dotRadius, labelPaint);
                }
            }
        }
        dirty = false;
    }

    /** The last drawn hit whose hit square holds the screen point, or null. */
    public final SearchItem findHit(float x, float y) {
        MapView3 mv = mapView;
        if (mv == null) {
            return null;
        }
        SearchItem hit = null;
        for (Object o : items) {
            SearchItem item = (SearchItem) o;
            mv.toScreen(item.lat, item.lon, tmpPoint, true);
            if (Math.abs(tmpPoint.x - x) <= hitRadius && Math.abs(tmpPoint.y - y) <= hitRadius) {
                hit = item;
            }
        }
        return hit;
    }
}
