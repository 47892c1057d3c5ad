/*
 * A Drawable whose behaviour depends on kind. For kind 0 it paints an ActionBarContainer's
 * backgrounds: in split mode only the split background, otherwise the main background, with the
 * stacked background drawn over it when the container is stacked. Any other kind hands draw to a
 * CanvasDrawer. getOutline follows the same split/main choice but never consults the stacked
 * background. setAlpha and setColorFilter accept their values and change nothing, and getOpacity
 * returns 0 for every kind.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ContainerBackgroundDrawable extends Drawable {
    // 0: target is an ActionBarContainer, otherwise a CanvasDrawer
    public final byte kind;
    /**
     * Its runtime type must match kind, or the cast in draw throws ClassCastException.
     */
    public final Object target;

    public ContainerBackgroundDrawable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void applyAlpha(int i) {
    }

    private final void applyLevel(int i) {
    }

    private final void applyFilter(ColorFilter colorFilter) {
    }

    private final void applyTint(ColorFilter colorFilter) {
    }

    @Override
    public final void draw(Canvas canvas) {
        switch (this.kind) {
            case 0:
                ActionBarContainer actionBarContainer = (ActionBarContainer) this.target;
                // A split container shows only its split background; the main and stacked
                // backgrounds are skipped, even when the split one is null.
                if (actionBarContainer.mIsSplit) {
                    Drawable drawable = actionBarContainer.mSplitBackground;
                    if (drawable != null) {
                        drawable.draw(canvas);
                        return;
                    }
                    return;
                }
                Drawable drawable2 = actionBarContainer.mBackground;
                if (drawable2 != null) {
                    // Drawn before the stacked background, so the stacked one ends up on top.
                    drawable2.draw(canvas);
                }
                Drawable drawable3 = actionBarContainer.mStackedBackground;
                // Needs both a non-null stacked drawable and the stacked flag.
                if (drawable3 == null || !actionBarContainer.mIsStacked) {
                    return;
                }
                drawable3.draw(canvas);
                return;
            // Every kind other than 0 is treated as a CanvasDrawer target.
            default:
                ((CanvasDrawer) this.target).draw(canvas);
                return;
        }
    }

    @Override
    public final int getOpacity() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final void getOutline(Outline outline) {
        switch (this.kind) {
            case 0:
                // A stacked background plays no part in the outline; only the split or main
                // drawable supplies it.
                ActionBarContainer actionBarContainer = (ActionBarContainer) this.target;
                if (actionBarContainer.mIsSplit) {
                    if (actionBarContainer.mSplitBackground != null) {
                        actionBarContainer.mSplitBackground.getOutline(outline);
                        return;
                    }
                    return;
                }
                Drawable drawable = actionBarContainer.mBackground;
                if (drawable != null) {
                    drawable.getOutline(outline);
                    return;
                }
                return;
            default:
                // Falls back to Drawable's default outline, which is built from the bounds.
                super.getOutline(outline);
                return;
        }
    }

    @Override
    public final void setAlpha(int i) {
        switch (this.kind) {
            case 0:
                // Neither kind stores or forwards the alpha, so it has no effect on drawing.
                return;
            default:
                return;
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
