/*
 * Records the screen density and clears pullDistance to zero before every absorb, pull and release
 * is passed on to the platform EdgeEffect.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

import androidx.compose.ui.unit.AndroidDensity_androidKt;
import androidx.compose.ui.unit.Density;

public final class ScrollEdgeEffect extends EdgeEffect {
    /**
     * Reset to 0 by each overridden callback.
     */
    public float pullDistance;
    public final float density;

    public ScrollEdgeEffect(Context context) {
        super(context);
        Density density = AndroidDensity_androidKt.Density(context);
        // Density is in pixels per dp, so 2.0 on a 320 dpi screen.
        this.density = 1.0F * density.getDensity();
    }

    @Override
    public final void onAbsorb(int velocity) {
        this.pullDistance = 0.0F;
        super.onAbsorb(velocity);
    }

    @Override
    public final void onPull(float deltaDistance, float displacement) {
        this.pullDistance = 0.0F;
        super.onPull(deltaDistance, displacement);
    }

    @Override
    public final void onRelease() {
        this.pullDistance = 0.0F;
        super.onRelease();
    }

    @Override
    public final void onPull(float deltaDistance) {
        this.pullDistance = 0.0F;
        super.onPull(deltaDistance);
    }
}
