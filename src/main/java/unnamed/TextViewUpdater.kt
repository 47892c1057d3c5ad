package unnamed

import android.widget.TextView

/**
 * Shows each observed value in a text view; kinds 5 and 6 are the title and the description of the
 * shape details page.
 */
class TextViewUpdater(private val textView: TextView, private val kind: Byte) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        textView.text = value as CharSequence?
    }
}
