/*
 * A legend entry whose label is the fixed text given at construction, returned unchanged whatever
 * Context is passed; tooltip is stored beside it.
 */
package unnamed;

import android.content.Context;

public class StaticTextLabel extends LegendContent {
    public final String text;
    public final String tooltip;

    public StaticTextLabel(String text, String tooltip) {
        this.text = text;
        this.tooltip = tooltip;
    }

    @Override
    public String getLabel(Context context) {
        return this.text;
    }
}
