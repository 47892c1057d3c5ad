/*
 * Holds one mutable CheckBox reference that callers set and read directly.
 */
package unnamed;

import android.widget.CheckBox;

public final class CheckBoxHolder {
    public CheckBox checkBox;
}
