/*
 * Single-method callback that is handed a View; what it does with the view is left to
 * implementers.
 */
package unnamed;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View view);
}
