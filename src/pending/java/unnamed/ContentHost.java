/*
 * Content contract exposing width, count, an entries map and clear. Header, footer and overlay
 * return null unless overridden.
 */
package unnamed;

import java.util.Map;

public interface ContentHost {
    int getWidth();

    int getCount();

    void clear();

    default ComposeLambda0 getHeader() {
        return null;
    }

    default ComposeLambda2 getFooter() {
        return null;
    }

    default ComposeLambda0 getOverlay() {
        return null;
    }

    Map getEntries();
}
