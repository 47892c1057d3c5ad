package unnamed;

import android.view.View;

/** What a map view's touch handling works on: the view, its display scale, and whether a finger is down. */
public final class TouchSettings {
    public View view;
    public float scale;
    public boolean touching;
}
