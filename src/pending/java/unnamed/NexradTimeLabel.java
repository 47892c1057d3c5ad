/*
 * Supplies the legend text for its owning NexradMesonetWTime overlay: getLabel formats the time
 * from the overlay's freshly built time parameter with the overlay's displayFormat, and falls back
 * to the overlay's display name when that build throws UnsupportedEncodingException.
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.overlays.NexradMesonetWTime;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public final class NexradTimeLabel extends LegendContent {

    public final NexradMesonetWTime owner;

    public NexradTimeLabel(NexradMesonetWTime owner) {
        this.owner = owner;
    }

    @Override
    public final String getLabel(Context context) {
        NexradMesonetWTime overlay = this.owner;

        // If the time parameter cannot be built the overlay's display name is shown instead.
        try {
            return overlay.displayFormat.format((Date) overlay.buildTimeParam().time);
        } catch (UnsupportedEncodingException e) {
            return overlay.getDisplayName(context);
        }
    }
}
