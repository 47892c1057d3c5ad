/*
 * Scroll listener base: subclasses must handle scroll deltas, and state changes default to a
 * no-op.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollCallback {
	public abstract void onScrolled(RecyclerView rv, int dx, int dy);

	public void onScrollStateChanged(int newState) {
	}
}
