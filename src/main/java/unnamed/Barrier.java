/*
 * Android view helper that passes its margin and allows-gone-widget settings to an owned
 * core-layout Barrier object, while keeping its type in a field of its own. setDpMargin turns
 * density-independent pixels into pixels before storing them.
 */
package unnamed;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintHelper;

public final class Barrier extends ConstraintHelper {
    public int type;
    /**
     * Created in the constructor; every margin and gone-widget getter and setter reads or writes
     * through it.
     */
    public androidx.constraintlayout.core.widgets.Barrier barrierParams;

    public Barrier(Context context) {
        super(context);
        this.barrierParams = new androidx.constraintlayout.core.widgets.Barrier();
    }

    public boolean getAllowsGoneWidget() {
        return this.barrierParams.getAllowsGoneWidget();
    }

    public int getMargin() {
        return this.barrierParams.getMargin();
    }

    public int getType() {
        return this.type;
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        this.barrierParams.setAllowsGoneWidget(allowsGoneWidget);
    }

    public void setDpMargin(int margin) {
        // Rounds to the nearest pixel: a margin of 8 at density 2.75 gives 22.0 + 0.5 = 22.5,
        // which the cast truncates to 22.
        this.barrierParams.setMargin((int) ((margin * getResources().getDisplayMetrics().density) + 0.5f));
    }

    public void setMargin(int margin) {
        this.barrierParams.setMargin(margin);
    }

    public void setType(int type) {
        // Only this field changes; barrierParams does not get the type, so getType reads it back
        // from here.
        this.type = type;
    }
}
