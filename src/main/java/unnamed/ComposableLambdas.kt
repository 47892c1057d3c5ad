package unnamed

import android.content.Context
import android.widget.EditText
import com.miberen.northamerica.free.R

// TEMPORARY partial copy of src/pending/java/unnamed/ComposableLambdas.kt: parseIntOrDefault, which
// AddLocalRenderedMapActivity reads its zoom fields with, and getAccuracyLabel (the compass views); the whole file replaces it when it comes in.
abstract class ComposableLambdas {

    companion object {

        @JvmStatic
        fun getAccuracyLabel(context: Context, accuracy: Int): String {
            val app = context.applicationContext

            // Accuracy 0..3 maps to unreliable..high, and any other value to unknown. The fixed
            // text is used only when there is no application context.
            return when (accuracy) {
                0 -> app?.resources?.getString(R.string.acc_unreliable)
                1 -> app?.resources?.getString(R.string.acc_low)
                2 -> app?.resources?.getString(R.string.acc_medium)
                3 -> app?.resources?.getString(R.string.acc_high)
                else -> app?.resources?.getString(R.string.unknown)
            } ?: "err: frs!"

        }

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
