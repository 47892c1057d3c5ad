/*
 * Immutable holder that keeps one TextView reference in a public final field.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        this.textView = textView;
    }
}
