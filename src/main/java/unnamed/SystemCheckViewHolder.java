package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/** The views of one system check cell. */
public final class SystemCheckViewHolder {
    public TextView labelView;
    public TextView tookView;
    public ViewSwitcher switcher;
    public View iconView;
}
