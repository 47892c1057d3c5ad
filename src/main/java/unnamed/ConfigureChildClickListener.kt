package unnamed

import android.os.Parcelable
import android.view.View
import android.widget.ExpandableListView

/**
 * A row tapped in [ConfigureLayersDialogFragment]: with several picks allowed it is added to or
 * taken from the picks; else its item goes to the activity as the pick for the dialog's action
 * (with the "returnData" intent) and the dialog closes. A name the fragment creates and none
 * holds, written from it.
 */
class ConfigureChildClickListener(val fragment: ConfigureLayersDialogFragment) : ExpandableListView.OnChildClickListener {
    override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        val item = parent.expandableListAdapter.getChild(groupPosition, childPosition) as Parcelable
        if (fragment.multiSelect) {
            if (!fragment.selectedItems.remove(item)) fragment.selectedItems.add(item)
            return true
        }
        val host = fragment.activity
        if (host is SelectionResultListener) {
            host.onSelectionResult(fragment.action, item as SelectionResult, fragment.returnData)
        }
        fragment.dismiss()
        return true
    }
}
