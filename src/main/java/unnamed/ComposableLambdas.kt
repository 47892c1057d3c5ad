package unnamed

import android.widget.EditText

// TEMPORARY partial copy of src/pending/java/unnamed/ComposableLambdas.kt: parseIntOrDefault, which
// AddLocalRenderedMapActivity reads its zoom fields with; the whole file replaces it when it comes in.
abstract class ComposableLambdas {

    companion object {

        @JvmStatic
        fun parseIntOrDefault(txtChartSizeMin: EditText, i: Int): Int =
            try {
                // " 42 " gives 42. Empty text, non-digits, or a value outside the Int range give
                // i.
                txtChartSizeMin.text.toString().trim().toInt()
            } catch (nfe: NumberFormatException) {
                i
            }
    }
}
