package unnamed;

/**
 * Immutable record of one swipe frame: edge, progress, touch coordinates and frame time, compared
 * by value, with a matching hash and a readable toString.
 */
public final class NavigationEvent {
    public final int swipeEdge;
    public final float progress;
    public final float touchX;
    public final float touchY;
    public final long frameTimeMillis;

    public NavigationEvent(int swipeEdge, float progress, float touchX, float touchY, long frameTimeMillis) {
        this.swipeEdge = swipeEdge;
        this.progress = progress;
        this.touchX = touchX;
        this.touchY = touchY;
        this.frameTimeMillis = frameTimeMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Floats are compared with ==, so an event holding NaN equals only its own reference,
        // while 0.0 and -0.0 count as equal.
        return other == null || !(NavigationEvent.class == other.getClass()) ? false : (this.touchX == ((NavigationEvent)other).touchX ? this.touchY == ((NavigationEvent)other).touchY && this.progress == ((NavigationEvent)other).progress && this.swipeEdge == ((NavigationEvent)other).swipeEdge && (this.frameTimeMillis == ((NavigationEvent)other).frameTimeMillis) : false);
    }

    @Override
    public final int hashCode() {
        // Folds touchX, touchY, progress and swipeEdge through multiply-by-31 mixing, then adds
        // the hash of the frame time.
        return Long.hashCode(this.frameTimeMillis) + NumberHelpers.mixInt(this.swipeEdge, Helpers.mixFloat(Helpers.mixFloat(Float.hashCode(this.touchX) * 0x1F, this.touchY, 0x1F), this.progress, 0x1F), 0x1F);
    }

    @Override
    public final String toString() {
        return "NavigationEvent(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ')';
    }
}
