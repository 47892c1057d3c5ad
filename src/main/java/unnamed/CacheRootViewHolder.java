/*
 * Finds the four text views of a cache folder row once, so the row's name, size, path and active
 * state can be filled in without searching the row again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

/**
 * Holds the views of one cache folder row (listitem_cache_root) of MultiTypeListAdapter kind 0.
 */
public final class CacheRootViewHolder {
    public final TextView nameView;
    public final TextView sizeView;
    public final TextView pathView;
    public final TextView activeView;

    public CacheRootViewHolder(View row) {
        nameView = row.findViewById(R.id.tv_name);
        sizeView = row.findViewById(R.id.tv_size);
        pathView = row.findViewById(R.id.tv_path);
        // activeView is bound to the tv_state view.
        activeView = row.findViewById(R.id.tv_state);
    }
}
