/*
 * A suspend-block body whose behavior is chosen by kind. Kind 0 posts a "Writing meta
 * information..." progress step. Kind 1 moves a pager to page count with offset 0. Kind 2 draws a
 * messages icon with a count badge into a new drawable. invoke builds a fresh instance through
 * create and runs it at once with UnitValue. target must have the type its kind expects, since
 * create and runSuspend both cast it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.miberen.northamerica.free.R;

public final class BadgeDrawCoroutine extends SuspendBlock implements TwoArgFunction {
    public final Object target;
    /**
     * The step count for kind 0, the target page index for kind 1, and the number drawn on the
     * badge for kind 2.
     */
    public final int count;

    // selects which of the three coroutine bodies this instance runs
    public final byte kind;

    public BadgeDrawCoroutine(Object target, int count, ContinuationRef continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
        this.count = count;
    }

    @Override
    public Object runSuspend(Object result) {
        switch (this.kind) {
            case 0:
                ResultUtil.checkResult(result);
                ProgressModel model = (ProgressModel) this.target;
                model.progress.setValue(new NamedRange("Writing meta information...", 1, this.count));
                return UnitValue.INSTANCE;
            case 1:
                ResultUtil.checkResult(result);
                PagerModel pagerModel = (PagerModel) this.target;
                ErrorTask causeTask = pagerModel.position;
                // The item tracker is reset only when the pager is not already at (count, 0). At
                // index 3 with offset 0 and count 3 it is kept; any other index, or a non-zero
                // offset, clears it.
                if (((IntValueHolder) causeTask.indexState).getIntValue() != this.count || ((IntValueHolder) causeTask.offsetState).getIntValue() != 0) {
                    ItemTracker mainColl = pagerModel.itemTracker;
                    mainColl.clear();
                    mainColl.lastKey = null;
                    mainColl.lastIndex = -1;
                    TouchSettings animatedItemsState = pagerModel.touchSettings;
                }

                // The position is set even when nothing changed, and the anchor is cleared after
                // it.
                causeTask.update(this.count, 0);
                causeTask.anchor = null;
                LayoutRequester recycledItems = pagerModel.layoutRequester;
                // When layoutRequester is null, no layout is requested.
                if (recycledItems != null) {
                    recycledItems.requestLayout();
                }

                return UnitValue.INSTANCE;
            default:
                ResultUtil.checkResult(result);
                Context ctx = (Context) this.target;
                Resources res = ctx.getResources();
                Drawable tempDr = ctx.getDrawable(R.drawable.ic_nav_messages_daynight);
                // The bitmap takes the drawable's intrinsic size, so a drawable without a positive
                // intrinsic width and height makes createBitmap throw.
                Bitmap b = Bitmap.createBitmap(tempDr.getIntrinsicWidth(), tempDr.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                tempDr.setBounds(0, 0, c.getWidth(), c.getHeight());
                tempDr.draw(c);
                // A count of zero or below yields the plain icon with no badge.
                if (this.count > 0) {
                    // The badge is anchored at x equal to the bitmap width and y equal to 0, the
                    // top-right corner.
                    float cx = (float) b.getWidth();
                    float textSize = res.getDimension(R.dimen.dp12);
                    Icon2 mt = new Icon2(ctx, String.valueOf(this.count), textSize, ctx.getColor(R.color.jk_icon_bg_daynight_waiting), ctx.getColor(R.color.bg_app_drawer_daynight), HorizontalAlign.LEFT, HorizontalAlignment.BOTTOM, res.getDimension(R.dimen.dp6));
                    mt.setShape(ShapeType.Circle);
                    mt.horizontalAlign = HorizontalAlign.LEFT;
                    mt.verticalAlign = HorizontalAlignment.BOTTOM;
                    BaseIcon.draw(mt, c, cx, -0.0F, 8);
                }

                return new BitmapDrawable(ctx.getResources(), b);
        }
    }

    @Override
    public ContinuationRef create(ContinuationRef continuation, Object value) {
        switch (this.kind) {
            case 0:
                // Each kind copies target and count into a new instance bound to the new
                // continuation. The value argument is not used.
                return new BadgeDrawCoroutine((ProgressModel) this.target, this.count, continuation, (byte) 0);
            case 1:
                return new BadgeDrawCoroutine((PagerModel) this.target, this.count, continuation, (byte) 1);
            default:
                return new BadgeDrawCoroutine((Context) this.target, this.count, continuation, (byte) 2);
        }
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        // Kinds 0 and 1 return UnitValue after running. Kind 2 returns the BitmapDrawable produced
        // by runSuspend.
        switch (kind) {
            case 0:
                ((BadgeDrawCoroutine) this.create((ContinuationRef) continuation, value)).runSuspend(unit);
                return unit;
            case 1:
                ((BadgeDrawCoroutine) this.create((ContinuationRef) continuation, value)).runSuspend(unit);
                return unit;
            default:
                return ((BadgeDrawCoroutine) this.create((ContinuationRef) continuation, value)).runSuspend(unit);
        }
    }
}
