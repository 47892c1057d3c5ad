/*
 * Produces a label from an Android string resource and keeps a separate text value alongside the
 * resource id.
 */
package unnamed;

import android.content.Context;

import com.miberen.northamerica.free.R;

public final class ResourceLabel extends LegendContent {
    public final String text;
    public final int resId;

    /**
     * Without an explicit id, the label resolves to R.string.details.
     */
    public ResourceLabel(String string) {
        this.text = string;
        this.resId = R.string.details;
    }

    @Override
    public final String getLabel(Context context) {
        String string = null;
        // An id of -1 makes getLabel return null, and text is never read here.
        if (this.resId != -1) {
            string = context.getString(this.resId);
        }
        return string;
    }

    public ResourceLabel(String string, int resId) {
        this.text = string;
        this.resId = resId;
    }
}
