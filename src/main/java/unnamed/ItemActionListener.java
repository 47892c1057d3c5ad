package unnamed;

import android.os.Bundle;

/**
 * List screen side of the route copy dialog: the copy of the route in editorParams ("routeId") is
 * asked for, reversed or not.
 */
public interface ItemActionListener {
    void onRouteCopyRequested(int requestCode, boolean reverse, Bundle editorParams);
}
