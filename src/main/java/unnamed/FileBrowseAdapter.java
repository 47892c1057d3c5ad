/*
 * Feeds a list of FileItem entries to an Android list view, inflating a listitem_file row for each
 * position and filling its icon and label from the item there. Rows are reused: the first
 * inflation stores a ListItemViews holder in the view's tag, and later calls read the holder back
 * instead of searching the layout again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberen.mapapp.util.FileBrowseActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;

public final class FileBrowseAdapter extends BaseAdapter {
    /**
     * Kept as the passed list, not a copy, so later changes to that list change the count and
     * rows; every element must be a FileItem or the casts in getView fail.
     */
    public final ArrayList items;
    public final LayoutInflater inflater;

    public FileBrowseAdapter(FileBrowseActivity fileBrowseActivity, ArrayList arrayList) {
        this.items = arrayList;
        LayoutInflater from = LayoutInflater.from(fileBrowseActivity);
        this.inflater = from;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        Object obj = this.items.get(i);
        return obj;
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when the list is reordered.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ListItemViews listItemViews;
        ImageView imageView;
        TextView textView;
        if (view == null) {
            // attachToRoot is false because the list view adds the row itself; the parent is
            // passed only so the row gets matching layout parameters.
            view = this.inflater.inflate(R.layout.listitem_file, viewGroup, false);
            listItemViews = new ListItemViews();
            View findViewById = view.findViewById(R.id.iv_icon);
            listItemViews.icon = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_label);
            listItemViews.label = (TextView) findViewById2;
            view.setTag(listItemViews);
        } else {
            // A recycled view is expected to come from this adapter, so its tag already holds the
            // ListItemViews stored at inflation.
            Object tag = view.getTag();
            listItemViews = (ListItemViews) tag;
        }
        TextView textView2 = listItemViews.label;
        if (textView2 != null) {
            textView = textView2;
        } else {
            Objects2.throwUninitialized("label");
            throw null;
        }
        textView.setText(((FileItem) this.items.get(i)).label);
        ImageView imageView2 = listItemViews.icon;
        if (imageView2 != null) {
            imageView = imageView2;
        } else {
            Objects2.throwUninitialized("icon");
            throw null;
        }
        imageView.setImageDrawable(((FileItem) this.items.get(i)).icon);
        return view;
    }
}
