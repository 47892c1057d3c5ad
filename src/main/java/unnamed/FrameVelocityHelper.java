package unnamed;

import android.view.View;

public abstract class FrameVelocityHelper {

    /**
     * Sets the frame content velocity on the view, and does nothing where the runtime lacks that
     * method.
     */
    public static void setFrameVelocity(View view, float velocity) {
        try {
            view.setFrameContentVelocity(velocity);
        } catch (LinkageError le) {
            // The method may be missing at runtime; the call is skipped then.
        }
    }
}
