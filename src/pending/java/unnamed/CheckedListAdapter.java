/*
 * Adapts a list to rows with check marks in one of two modes chosen by which constructor ran. Mode
 * 0 serves an alert dialog's multi-choice list: the platform builds each row and this adapter
 * marks rows checked on the dialog's list view from CheckedState.checked. Mode 1 serves a
 * BasicListFragment holding MapOverlay2 items: it inflates its own CheckedTextView rows, reuses
 * them through a CheckedViewHolder stored as the row tag, and shows each overlay's description and
 * visibility. layer and overlay hold different types per mode and are cast accordingly in getView.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

public final class CheckedListAdapter extends ArrayAdapter {
    public final byte type;
    public final Object layer;
    public final Object overlay;

    public CheckedListAdapter(BasicListFragment fragment, Context context, LayoutInflater inflater, ArrayList items) {
        // Resource -1 is passed because mode 1 inflates listitem_checkedtextview itself and never
        // uses the superclass row layout.
        super(context, -1, items);
        this.type = 1;
        this.layer = fragment;
        this.overlay = inflater;
    }

    public CheckedListAdapter(CheckedState source, ContextThemeWrapper context, int resource1, CharSequence[] items, AlertController$RecycleListView listView) {
        // The text goes into android.R.id.text1 inside the given row layout.
        super(context, resource1, android.R.id.text1, items);
        this.type = 0;
        this.layer = source;
        this.overlay = listView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        switch (this.type) {
            case 0:
                view = super.getView(position, convertView, parent);
                boolean[] selectedItems = ((CheckedState) this.layer).checked;
                // A null checked array leaves every row as it is; otherwise its length must cover
                // position.
                if (selectedItems != null && selectedItems[position]) {
                    ((AlertController$RecycleListView) this.overlay).setItemChecked(position, true);
                }
                return view;
            default:
                if (parent == null) {
                    throw new NullPointerException("parent");
                } else {
                    CheckedViewHolder holder = null;
                    // A new row gets a holder stored as its tag, so a recycled row can skip
                    // findViewById.
                    if (convertView == null) {
                        convertView = ((LayoutInflater) this.overlay).inflate(R.layout.listitem_checkedtextview, parent, false);
                        CheckedViewHolder newHolder = new CheckedViewHolder();
                        View tv = convertView.findViewById(android.R.id.text1);
                        if (tv == null) throw new NullPointerException("null cannot be cast to non-null type android.widget.CheckedTextView");
                        newHolder.textView = (CheckedTextView) tv;
                        convertView.setTag(newHolder);
                        holder = newHolder;
                    } else {
                        // Recycled rows must carry the holder set above, or a NullPointerException
                        // is thrown.
                        Object tag = convertView.getTag();
                        if (tag == null) throw new NullPointerException("null cannot be cast to non-null type unnamed.CheckedViewHolder");
                        holder = (CheckedViewHolder) tag;
                    }

                    Object item = getItem(position);
                    MapOverlay2 overlay = (MapOverlay2) item;

                    if (item != null) {
                        CheckedTextView textView = holder.textView;
                        Context context = textView.getContext();
                        if (context == null) throw new NullPointerException();
                        // With no selectionModel on the fragment the text is left empty while the
                        // check mark still tracks visibility.
                        textView.setText(((BasicListFragment) this.layer).selectionModel != null ? OverlayManager.describeOverlay(context, overlay) : "");
                        textView.setChecked(overlay.isVisible());
                    }
                    return convertView;
                }
        }
    }
}
