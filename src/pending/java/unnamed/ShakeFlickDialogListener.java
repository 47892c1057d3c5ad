/*
 * Applies the gesture mode picked in a dialog when a button is clicked, then closes the host
 * chooser. The chosen id is read from the shared AtomicInteger, not from the clicked button index.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShakeFlickDialogListener implements DialogInterface.OnClickListener {
    public final GestureModeChooser host;
    public final AtomicInteger pressCount;
    public final int defaultId;
    public final int shakeId;
    public final int flickId;

    public ShakeFlickDialogListener(GestureModeChooser host, AtomicInteger pressCount, int defaultId, int shakeId,
            int flickId) {
        this.host = host;
        this.pressCount = pressCount;
        this.defaultId = defaultId;
        this.shakeId = shakeId;
        this.flickId = flickId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GestureModeChooser host = this.host;
        GestureDetector2 gestureDetectUtil = host.gestureDetector;
        AtomicInteger pressCount = this.pressCount;
        // When the stored value equals defaultId the current mode is left alone; shakeId and
        // flickId select their own modes, and any other value sets NONE.
        if (pressCount.get() != defaultId) {
            if (pressCount.get() == shakeId) {
                gestureDetectUtil.setMode(GestureMode.SHAKE, true);
            } else if (pressCount.get() == flickId) {
                gestureDetectUtil.setMode(GestureMode.FLICK, true);
            } else {
                gestureDetectUtil
                        .setMode(GestureMode.NONE, true);
            }
        }
        // Runs on every click, whether or not the mode changed.
        host.close();
    }
}
