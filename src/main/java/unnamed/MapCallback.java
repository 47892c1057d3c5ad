package unnamed;

import java.util.ArrayList;

/**
 * Collects what went wrong while a layer was set up from its configuration: errors (items) and
 * warnings (extras), shown to the user under the title.
 */
public class MapCallback {
    public final ArrayList<String> items = new ArrayList<>();
    public final ArrayList<String> extras = new ArrayList<>();
    public String title;
    // set when the screen that asked for the layer no longer wants it
    public boolean cancelled;

    public final boolean isCancelled() {
        return cancelled;
    }

    /** The errors, then the warnings, one a line. */
    public final String buildText() {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(item);
        }
        for (String extra : extras) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(extra);
        }
        return sb.toString();
    }
}
