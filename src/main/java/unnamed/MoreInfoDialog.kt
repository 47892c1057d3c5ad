/*
 * Lists each photo of the passed search result by file name, with the result's name as the title.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.io.File

/** The photos of a search result ("searchresult"), one file name a line. */
class MoreInfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when the fragment has no arguments. A missing "searchresult"
        // gives null, which makes an empty list and no title.
        val sr = requireArguments().getParcelable<SearchItem>("searchresult")
        val paths = sr?.photoPaths ?: ArrayList()
        return AlertDialog.Builder(requireContext())
            .setTitle(sr?.name)
            .setItems(paths.map { File(it).name }.toTypedArray(), null)
            .create()
    }
}
