/*
 * ImageButton that keeps the visibility last requested through setVisibility apart from the one
 * currently shown. setVisibilityInternal with userSet false changes what is shown without touching
 * that record, so getUserSetVisibility still returns the earlier requested value.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public abstract class VisibilityImageButton extends ImageButton {

    public int userVisibility;

    public final void setVisibilityInternal(int visibility, boolean userSet) {
        super.setVisibility(visibility);
        if (userSet) {
            this.userVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return this.userVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        this.setVisibilityInternal(visibility, true);
    }

    public VisibilityImageButton(Context context, AttributeSet set, int i) {
        super(context, set, i);
        // Starts the record from the visibility the view has after inflation.
        this.userVisibility = getVisibility();
    }
}
