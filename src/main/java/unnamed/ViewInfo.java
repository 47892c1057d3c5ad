/*
 * Captures a view's canonical class name and holds the view inside a WeakObjectRef.
 */
package unnamed;

import android.view.View;

public final class ViewInfo {
    public final String viewClassName;
    public final WeakObjectRef viewState;

    public ViewInfo(View view) {
        this.viewState = new WeakObjectRef(view);
        this.viewClassName = view.getClass().getCanonicalName();
    }
}
