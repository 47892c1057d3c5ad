/*
 * Extends ListView with drag-to-reorder. A touch near the left or right edge copies the row into a
 * bitmap, which is shown in a separate window and follows the finger. While it moves, rows are
 * resized to open a gap at the target position, and the list scrolls when the finger nears its top
 * or bottom third. When the drag ends, the move runs as a MoveRoutePointCommand through the
 * activity's undo context, or, in removeMode 1, a toast reports the removal. onInterceptTouchEvent
 * creates the drag state, onTouchEvent consumes it and stopDragging clears it; a drop listener
 * must be set before any drag can start.
 */
package com.miberen.mapapp.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.miberen.mapapp.P2PRoutePointListActivity;
import com.miberen.northamerica.free.R;

import unnamed.DragListener;
import unnamed.DropListener;
import unnamed.GestureListener;
import unnamed.MoveRoutePointCommand;
import unnamed.RemoveListener;
import unnamed.RoutePointListListener;

public class TouchInterceptor extends ListView {
    /**
     * Scratch rect reused for row hit tests and for the drag view's bounds, so no rect is
     * allocated per event.
     */
    public final Rect tempRect = new Rect();
    public DropListener dropListener;
    public RemoveListener removeListener;
    public GestureDetector gestureDetector;
    public final int touchSlop;
    /**
     * Row heights used while dragging: normal rows, half a normal row (used to pick the target),
     * and the expanded row that shows the drop gap.
     */
    public final int itemHeightNormal;
    public final int itemHeightHalf;
    public final float grabbingHotWidth;
    public final int itemHeightExpanded;
    public final int scrollSpeedNormal;
    public final int scrollSpeedFast;
    public Drawable trashcan;
    public ImageView dragView;
    public Bitmap dragBitmap;
    public WindowManager.LayoutParams windowParams;
    public WindowManager windowManager;
    /**
     * Touch offset inside the grabbed row, so the floating image keeps the same point under the
     * finger.
     */
    public int dragPointX;
    public int dragPointY;
    /**
     * Difference between raw screen coordinates and list-local coordinates, used to place the
     * floating window on screen.
     */
    public int xOffset;
    public int yOffset;
    /**
     * Autoscroll thresholds in list coordinates: above upperBound the list scrolls up, below
     * lowerBound it scrolls down.
     */
    public int upperBound;
    public int lowerBound;
    public int listHeight;
    /**
     * Adapter position where the drag began, and the current target position.
     */
    public int srcDragPos;
    public int dragPos;

    /**
     * -1 by default; setTrashcan sets it to 2. In modes 0 and 2 the floating view follows the
     * finger horizontally. Mode 1 pins it at x 0, fades it, and treats ending the drag far to the
     * right as a removal.
     */
    public int removeMode = -1;

    public TouchInterceptor(Context context, AttributeSet atts) {
        super(context, atts, 0);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Resources res = getResources();
        this.itemHeightNormal = res.getDimensionPixelSize(R.dimen.dnd_list_normal_height);
        this.itemHeightHalf = this.itemHeightNormal / 2;
        this.itemHeightExpanded = res.getDimensionPixelSize(R.dimen.dnd_list_expanded_height);
        this.grabbingHotWidth = res.getDimension(R.dimen.dnd_list_left_grabbing_hot);
        this.scrollSpeedFast = res.getDimensionPixelSize(R.dimen.dnd_list_scrollspeed_fast);
        this.scrollSpeedNormal = res.getDimensionPixelSize(R.dimen.dnd_list_scrollspeed_normal);
    }

    /**
     * Returns the adapter position of the row containing y, or -1. A negative y is retried one
     * normal row lower and the result reduced by one. For example, with a row height of 100, y -20
     * probes 80; if that is adapter position 3, the result is 2.
     */
    public final int getItemForPosition(int position) {
        if (position < 0) {
            int gap = getItemForPosition(this.itemHeightNormal + position);
            if (gap > 0) {
                return gap - 1;
            }
        }
        // Hit-tests the children from last to first at x 0; the child index plus the first visible
        // position gives the adapter position.
        int i = getChildCount() - 1;
        while (i >= 0) {
            View item = getChildAt(i);
            item.getHitRect(this.tempRect);
            if (this.tempRect.contains(0, position)) {
                return getFirstVisiblePosition() + i;
            }
            i--;
        }
        return -1;
    }

    /**
     * Every part is null-checked, so it can run when no drag is active, as onInterceptTouchEvent
     * does before starting one.
     */
    public final void stopDragging() {
        if (this.dragView != null) {
            // The view is hidden and removed from the window before its image is cleared; the
            // bitmap is recycled only after the image view drops its reference to it.
            this.dragView.setVisibility(8);
            ((WindowManager) getContext().getSystemService("window")).removeView(this.dragView);
            this.dragView.setImageDrawable(null);
            this.dragView = null;
        }
        if (this.dragBitmap != null) {
            this.dragBitmap.recycle();
            this.dragBitmap = null;
        }
        if (this.trashcan != null) {
            this.trashcan.setLevel(0);
        }
    }

    /**
     * Restores every child to normal height and visibility after a drag. At the first missing
     * child it may re-set the adapter and restore the scroll offset. It then forces a layout and
     * retries the same index, so rows created by that layout are reset too. It stops when a child
     * is still missing or when layout throws.
     */
    public final void unExpandViews(boolean scrollAdjust) {
        int i = 0;
        while (true) {
            View v = getChildAt(i);
            if (v == null) {
                if (scrollAdjust) {
                    int position = getFirstVisiblePosition();
                    int y = getChildAt(0).getTop();
                    // Re-setting the adapter rebuilds the rows; the saved position and top offset
                    // keep the list where it was.
                    setAdapter(getAdapter());
                    setSelectionFromTop(position, y);
                }
                try {
                    layoutChildren();
                    v = getChildAt(i);
                } catch (IllegalStateException e) {
                }
                if (v == null) {
                    return;
                }
            }
            android.view.ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = this.itemHeightNormal;
            v.setLayoutParams(params);
            v.setVisibility(0);
            i++;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The gesture detector is created lazily, at most once, and only when a remove listener is
        // set in removeMode 0.
        if (this.removeListener != null && this.gestureDetector == null && this.removeMode == 0) {
            this.gestureDetector = new GestureDetector(getContext(), new GestureListener(this, (byte) 3));
        }
        if (this.dropListener != null && ev.getAction() == 0) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int item = pointToPosition(x, y);
            if (item != -1) {
                View v = (ViewGroup) getChildAt(item - getFirstVisiblePosition());
                // For example, a touch at y 250 in a row whose top is 200 gives dragPointY 50.
                // With raw y 450, yOffset is 200, so the window's y is 250 − 50 + 200 = 400, the
                // row's top on screen.
                this.dragPointX = x - v.getLeft();
                this.dragPointY = y - v.getTop();
                this.xOffset = ((int) ev.getRawX()) - x;
                this.yOffset = ((int) ev.getRawY()) - y;
                float f = (float) x;
                float f2 = this.grabbingHotWidth;
                // dragging only starts when the touch is near the left or right edge
                if (f < f2 || ((float) x) > ((float) getWidth()) - f2) {
                    // The drawing cache is copied into a new bitmap, which this view owns until
                    // stopDragging recycles it.
                    v.setDrawingCacheEnabled(true);
                    Bitmap bm = Bitmap.createBitmap(v.getDrawingCache());
                    // Clears any earlier floating view before the new one is added.
                    stopDragging();
                    this.windowParams = new WindowManager.LayoutParams();
                    this.windowParams.gravity = 51;
                    this.windowParams.x = (x - this.dragPointX) + this.xOffset;
                    this.windowParams.y = (y - this.dragPointY) + this.yOffset;
                    this.windowParams.height = -2;
                    this.windowParams.width = -2;
                    this.windowParams.flags = 920;
                    this.windowParams.format = -3;
                    this.windowParams.windowAnimations = 0;
                    Context c = getContext();
                    ImageView iv = new ImageView(c);
                    iv.setBackgroundColor(-863467316);
                    iv.setPadding(0, 0, 0, 0);
                    iv.setImageBitmap(bm);
                    this.dragBitmap = bm;
                    this.windowManager = (WindowManager) c.getSystemService("window");
                    this.windowManager.addView(iv, this.windowParams);
                    this.dragView = iv;
                    this.dragPos = item;
                    this.srcDragPos = item;
                    this.listHeight = getHeight();
                    int touchSlop = this.touchSlop;
                    // For example, with listHeight 900, touch y 250 and slop 24, upperBound is
                    // min(226, 300) = 226 and lowerBound is max(274, 600) = 600. A drag starting
                    // near an edge puts the threshold at least touchSlop beyond the finger, so the
                    // list does not scroll at once.
                    this.upperBound = Math.min(y - touchSlop, this.listHeight / 3);
                    this.lowerBound = Math.max(y + touchSlop, (this.listHeight * 2) / 3);
                    return false;
                }
                // A touch outside both edge zones clears any earlier drag and falls through to
                // normal list handling.
                stopDragging();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        int rowStart;
        float alpha;
        boolean canScrollUp;
        // The detector sees every event, both before and during a drag.
        if (this.gestureDetector != null) {
            GestureDetector gestureDetector = this.gestureDetector;
            gestureDetector.onTouchEvent(ev);
        }
        // Without a drop listener or an active drag, scrolling and clicks behave as in a plain
        // ListView.
        if (this.dropListener == null || this.dragView == null) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getAction();
        if (action == 1 || action == 3) {
            // The drag view's rect is read before stopDragging, because stopDragging clears
            // dragView.
            Rect r = this.tempRect;
            this.dragView.getDrawingRect(r);
            stopDragging();
            // In removeMode 1, ending beyond three quarters of the drag view's width counts as a
            // removal instead of a move.
            if (this.removeMode == 1 && ev.getX() > (r.right * 3) / 4) {
                if (this.removeListener != null) {
                    // Both listeners must be RoutePointListListener instances; the cast reaches
                    // the activity that owns the list.
                    P2PRoutePointListActivity activity = ((RoutePointListListener) this.removeListener).activity;
                    Toast.makeText(activity, "Remove element " + this.srcDragPos, 0).show();
                }
                unExpandViews(true);
                return true;
            }
            if (this.dropListener != null && this.dragPos >= 0 && this.dragPos < getCount()) {
                P2PRoutePointListActivity activity = ((RoutePointListListener) this.dropListener).activity;
                // a move is only recorded when the item really changed its position
                if (this.srcDragPos != this.dragPos) {
                    activity.undoContext.execute(new MoveRoutePointCommand(activity, this.srcDragPos, this.dragPos));
                }
            }
            unExpandViews(false);
            return true;
        }
        if (action == 0 || action == 2) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            if (this.removeMode == 1) {
                int width = this.dragView.getWidth();
                int halfWidth = width / 2;
                if (x > halfWidth) {
                    // Opacity falls linearly past the midpoint. For example, width 400 and x 300
                    // give (400 − 300) / 200 = 0.5, and at the right edge it reaches 0.
                    alpha = ((float) (width - x)) / ((float) halfWidth);
                } else {
                    alpha = 1.0F;
                }
                this.windowParams.alpha = alpha;
            }
            if (this.removeMode == 0 || this.removeMode == 2) {
                this.windowParams.x = (x - this.dragPointX) + this.xOffset;
            } else {
                this.windowParams.x = 0;
            }
            this.windowParams.y = (y - this.dragPointY) + this.yOffset;
            this.windowManager.updateViewLayout(this.dragView, this.windowParams);
            if (this.trashcan != null) {
                int width2 = this.dragView.getWidth();
                // The trashcan level is 2 when the finger is in the bottom quarter of the list, 1
                // when it is right of a quarter of the drag view's width, and 0 otherwise.
                if (y > (getHeight() * 3) / 4) {
                    this.trashcan.setLevel(2);
                } else if (width2 <= 0 || x <= width2 / 4) {
                    this.trashcan.setLevel(0);
                } else {
                    this.trashcan.setLevel(1);
                }
            }
            // Probes half a row above the dragged row's top edge to find the row after which the
            // gap should open.
            int itemTop = (y - this.dragPointY) - this.itemHeightHalf;
            int itemnum = getItemForPosition(itemTop);
            if (itemnum >= 0) {
                // Targets at or above the source shift down one, so the target lands after the
                // probed row. For example, with source 5, a probe on row 3 gives target 4, while a
                // probe on row 7 stays 7.
                if (itemnum <= this.srcDragPos) {
                    itemnum++;
                }
            } else if (itemTop < 0) {
                itemnum = 0;
            }
            if (itemnum >= 0) {
                // Rows are laid out again only on the first event or when the target changes.
                if (action == 0 || itemnum != this.dragPos) {
                    this.dragPos = itemnum;
                    int adjustedItemNum = this.dragPos - getFirstVisiblePosition();
                    // The source row is still among the children, so for a downward move the gap
                    // row's child index is one higher.
                    if (this.dragPos > this.srcDragPos) {
                        adjustedItemNum++;
                    }
                    int headerCount = getHeaderViewsCount();
                    View itemView = getChildAt(this.srcDragPos - getFirstVisiblePosition());
                    int i = 0;
                    // expand the row at the drop position and hide the dragged row
                    while (true) {
                        View item = getChildAt(i);
                        if (item == null) {
                            break;
                        }
                        int height = this.itemHeightNormal;
                        int visibility = 0;
                        // When the target falls among the header views, the first row after the
                        // headers takes the gap.
                        if (this.dragPos < headerCount && i == headerCount) {
                            if (!item.equals(itemView)) {
                                height = this.itemHeightExpanded;
                            } else {
                                visibility = 4;
                            }
                        } else if (!item.equals(itemView)) {
                            if (i == adjustedItemNum && this.dragPos >= headerCount && this.dragPos < getCount() - 1) {
                                height = this.itemHeightExpanded;
                            }
                        } else if (this.dragPos == this.srcDragPos || getPositionForView(item) == getCount() - 1) {
                            visibility = 4;
                        } else {
                            height = 1;
                        }
                        android.view.ViewGroup.LayoutParams params = item.getLayoutParams();
                        params.height = height;
                        item.setLayoutParams(params);
                        item.setVisibility(visibility);
                        i++;
                    }
                }
                // Once the finger crosses into the middle third, the thresholds settle at the
                // thirds of the list height.
                if (y >= this.listHeight / 3) {
                    this.upperBound = this.listHeight / 3;
                }
                if (y <= (this.listHeight * 2) / 3) {
                    this.lowerBound = (this.listHeight * 2) / 3;
                }
                // Scroll distance per event. Below lowerBound the list scrolls down, fast beyond
                // halfway to the bottom (with listHeight 900 and lowerBound 600, that means y over
                // 750), and by only 1 px once the last item is visible. Above upperBound it
                // scrolls up, fast in the upper half of that band, or not at all when the list is
                // already at its top.
                if (y > this.lowerBound) {
                    if (getLastVisiblePosition() < getCount() - 1) {
                        if (y > (this.lowerBound + this.listHeight) / 2) {
                            rowStart = this.scrollSpeedFast;
                        } else {
                            rowStart = this.scrollSpeedNormal;
                        }
                    } else {
                        rowStart = 1;
                    }
                } else if (y < this.upperBound) {
                    if (y < this.upperBound / 2) {
                        rowStart = -this.scrollSpeedFast;
                    } else {
                        rowStart = -this.scrollSpeedNormal;
                    }
                    if (getFirstVisiblePosition() != 0 || getChildAt(0).getTop() < getPaddingTop()) {
                        canScrollUp = true;
                    } else {
                        canScrollUp = false;
                    }
                    if (!canScrollUp) {
                        rowStart = 0;
                    }
                } else {
                    rowStart = 0;
                }
                if (rowStart != 0) {
                    smoothScrollBy(rowStart, 30);
                    return true;
                }
            }
            return true;
        }
        return true;
    }

    public void setDragListener(DragListener l) {
    }

    public void setDropListener(DropListener l) {
        this.dropListener = l;
    }

    public void setRemoveListener(RemoveListener l) {
        this.removeListener = l;
    }

    /**
     * Setting a trashcan switches to removeMode 2, where the drag view follows the finger
     * horizontally and the trashcan level tracks the finger.
     */
    public void setTrashcan(Drawable trash) {
        this.trashcan = trash;
        this.removeMode = 2;
    }
}
