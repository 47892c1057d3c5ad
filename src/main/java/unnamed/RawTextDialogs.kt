package unnamed

import android.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Shows a text file from res/raw in a dialog with the given title.
 */
fun Fragment.openRawTextFileInAlertDialog(rawRes: Int, title: String) {
    val text = resources.openRawResource(rawRes).bufferedReader().use { it.readText() }
    AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
}
