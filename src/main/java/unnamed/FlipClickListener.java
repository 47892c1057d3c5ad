/*
 * Shows a fixed child of a ViewSwitcher on each click: mode 0 shows child 1 and any other mode
 * shows child 0, so a click never toggles.
 */
package unnamed;

import android.view.View;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

public final class FlipClickListener implements View.OnClickListener {
	public final byte mode;
	public final ViewSwitcher switcher;

	public FlipClickListener(ViewSwitcher viewSwitcher, byte b) {
		this.mode = b;
		this.switcher = viewSwitcher;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		byte b = this.mode;
		ViewAnimator viewAnimator = this.switcher;
		// Repeated clicks on a mode 0 listener keep child 1 on screen, so going back needs a
		// second listener built with another mode.
		switch (b) {
			case 0:
				viewAnimator.setDisplayedChild(1);
				break;
			default:
				viewAnimator.setDisplayedChild(0);
				break;
		}
	}
}
