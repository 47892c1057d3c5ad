/*
 * Extends KeyManagerBase with a single mutable titleView field holding a TextView.
 */
package unnamed;

import android.widget.TextView;

public final class TextHolder extends KeyManagerBase {
    public TextView titleView;
}
