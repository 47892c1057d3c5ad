package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layout that holds the map screen's content (the map view and what is laid over it). */
public class MapContentLayout extends FrameLayout {

    public MapContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
