/*
 * Adapts an Android WindowInsetsAnimation to InsetsAnimationBase by forwarding alpha, duration,
 * interpolated fraction, type mask and setFraction to the wrapped platform object.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class WindowInsetsAnimationWrapper extends InsetsAnimationBase {
    public final WindowInsetsAnimation animation;
    /**
     * The base receives 0, null and 0L; the overrides here read from the wrapped animation, not
     * from those base values.
     */
    public WindowInsetsAnimationWrapper(WindowInsetsAnimation animation){ super(0, null, 0L); this.animation = animation; }

    @Override
    public final float getAlpha(){ return animation.getAlpha(); }

    @Override
    public final long getDurationMillis(){ return animation.getDurationMillis(); }

    @Override
    public final float getInterpolatedFraction(){ return animation.getInterpolatedFraction(); }

    @Override
    public final int getTypeMask(){ return animation.getTypeMask(); }

    @Override
    public final void setFraction(float fraction){ animation.setFraction(fraction); }
}
