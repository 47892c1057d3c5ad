/*
 * Titled list of entries; toString writes the title and a newline, then each entry's text joined
 * with no separator between entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class LabeledTextList {

    public boolean visible;

    public String tag;

    public final String title;

    public final ArrayList entries;

    public LabeledTextList(String title) {
        this.title = title;
        // Starts visible, with tag null and no entries.
        this.visible = true;
        this.entries = new ArrayList();
    }

    @Override
    public final String toString() {
        StringBuilder output = new StringBuilder(this.title);
        output.append("\n");
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            // Every entry must be an AttributeGroup; any other element throws ClassCastException
            // here.
            AttributeGroup group = (AttributeGroup) entry;
            output.append(group.toString());
        }

        return output.toString();
    }
}
