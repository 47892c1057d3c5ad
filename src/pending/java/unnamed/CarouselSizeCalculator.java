/*
 * Gives a CarouselLayoutManager's offsets, spacing, scroll range and decoration span for one of
 * two layouts, chosen by mode: 0 or any other value. Each getter reads the layout manager when it
 * is called, so results follow its current state.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSizeCalculator extends BaseBool {
    public final CarouselLayoutManager layoutManager;
    public final byte mode;
    /**
     * The base gets 0 when indm is 1 and 1 for any other value, including 0.
     */
    public CarouselSizeCalculator(CarouselLayoutManager newCarouselLayoutmanager, byte indm){ super(indm == 1 ? 0 : 1); mode = indm; layoutManager = newCarouselLayoutmanager; }
    @Override public final int getEndOffset() {
        byte mode = this.mode;
        androidx.recyclerview.widget.e lm = layoutManager;
        switch(mode) {
            case 0: {
                return lm.o;
            }
            default: {
                return lm.o - lm.C();
            }
        }
    }
    @Override public final int getStartSpacing() {
        switch(mode) {
            case 0: {
                return layoutManager.D();
            }
            default: {
                return 0;
            }
        }
    }
    @Override public final int getStartOffset() {
        byte mode = this.mode;
        androidx.recyclerview.widget.e lm = layoutManager;
        switch(mode) {
            case 0: {
                return lm.n - lm.E();
            }
            default: {
                return lm.n;
            }
        }
    }
    /**
     * Mode 0 always yields 0; other modes yield lm.n only while G0() is true.
     */
    @Override public final int getScrollRange() {
        byte mode = this.mode;
        CarouselLayoutManager lm = layoutManager;
        switch(mode) {
            case 0: {
                return 0;
            }
            default: {
                return lm.G0() ? lm.n : 0;
            }
        }
    }
    /**
     * Non-zero only outside mode 0, where the value comes from the layout manager's F().
     */
    @Override public final int getDecorationSpan(){
        switch(mode) {
            case 0: { return 0; }
            default: { return layoutManager.F(); }
        }
    }
}
