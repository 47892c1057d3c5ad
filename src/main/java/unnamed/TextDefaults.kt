package unnamed

import android.widget.TextView

/** Shows the text, or the default for a missing or blank text. */
fun TextView.setTextOrDefault(text: String?, default: String) {
    this.text = if (text.isNullOrBlank()) default else text
}
