/*
 * Runnable with three roles selected by mode. Modes 0 and 1 report window focus or visibility to
 * owner.c as a "true" or "false" string. Mode 2, set by the one-argument constructor, calls
 * owner.l and reposts itself on the wqa.l handler every 250 ms until flag is set.
 */
package unnamed;

import android.os.Handler;

public final class WindowStateRunnable implements Runnable {
    public final byte mode;
    public final dq8 owner;
    public boolean flag;

    public WindowStateRunnable(dq8 owner) {
        this.mode = 2;
        this.flag = false;
        this.owner = owner;
    }

    public WindowStateRunnable(dq8 owner, boolean flag, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.flag = flag;
    }

    /**
     * Setting the flag ends the mode-2 loop at its next run without a further repost. owner.l is
     * still called once more right away.
     */
    public final void markDirty() {
        this.flag = true;
        this.owner.l();
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                dq8 focusOwner = this.owner;
                String focusValue = this.flag ? "true" : "false";
                focusOwner.c("windowFocusChanged", "hasWindowFocus", focusValue);
                break;
            case 1:
                dq8 visibilityOwner = this.owner;
                String visibilityValue = this.flag ? "true" : "false";
                visibilityOwner.c("windowVisibilityChanged", "isVisible", visibilityValue);
                break;
            default:
                if (!this.flag) {
                    this.owner.l();
                    Handler handler = wqa.l;
                    // Removing pending copies before reposting leaves exactly one scheduled
                    // instance of this runnable, so repeated runs do not stack up.
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 250L);
                }
        }

    }
}
