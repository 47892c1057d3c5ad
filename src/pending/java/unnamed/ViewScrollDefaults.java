/*
 * Holds the platform scroll friction and a composable helper that keeps one fling handler
 * remembered in the composer, built around the current density.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewScrollDefaults {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    /**
     * Returns the remembered fling handler, recreating it when the density changes.
     */
    public static final FlingHandler rememberViewScroller(ComposeScope composer) {
        DensityFactor density = (DensityFactor) composer.consume(LocalValues.LOCAL_DENSITY);
        boolean z = composer.changed(density.getDensity());
        Object obj = composer.rememberedValue();
        Object empty = EmptyMarker.EMPTY;
        // The first call sees the empty marker and builds a handler. After that it is rebuilt only
        // when changed reports a different density value, and updateRememberedValue stores it for
        // later calls.
        if (z || obj == empty) {
            TaggedHolder taggedStateHolder = new TaggedHolder(density);
            obj = new FlingHandler(taggedStateHolder);
            composer.updateRememberedValue(obj);
        }
        return (FlingHandler) obj;
    }
}
