/*
 * Records a target state for a side sheet and schedules settleRunnable on the sheet view's next
 * animation frame.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetHelper {
    public boolean animating;

    public byte state;
    public final TaskRunner settleRunnable;
    public final SideSheetBehavior sheet;

    public SideSheetHelper(SideSheetBehavior sheet) {
        this.sheet = sheet;
        this.settleRunnable = new TaskRunner(this, (byte) 14);
    }

    public final void setState(int targetState) {
        SideSheetBehavior sheet = this.sheet;
        Reference viewRef = sheet.viewRef;
        // Nothing happens while the sheet has no view. While animating is true, later calls only
        // overwrite state, so the one posted runnable sees the latest target.
        if (viewRef != null && viewRef.get() != null) {
            this.state = (byte) targetState;
            if (!this.animating) {
                ((View) sheet.viewRef.get()).postOnAnimation(this.settleRunnable);
                this.animating = true;
            }

        }
    }
}
