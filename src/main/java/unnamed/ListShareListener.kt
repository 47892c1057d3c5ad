package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.ListView
import com.miberen.northamerica.free.R

/** The share button of a list dialog (kind 0, the coordinates dialog): sends the checked row's text. */
class ListShareListener(val listView: ListView, val context: Context, kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val position = listView.checkedItemPosition
        // With no row checked there is nothing to send.
        if (position == ListView.INVALID_POSITION) return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, listView.getItemAtPosition(position).toString())
        context.startActivity(Intent.createChooser(send, context.getText(R.string.share)))
    }
}
