/*
 * Rebuilds the list's adapter each time the observed suggestion list changes, showing one padded
 * text row per map name; a tap hands that map's url to the system as a view intent started from
 * the activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.SuggestMapsforgeMapsActivity;

import java.util.List;

/**
 * Shows the suggested maps in the list, one name a row; a tap opens the map's download page.
 */
public final class SuggestionsObserver implements Observer<List<MapSuggestion>> {
    public final RecyclerView rv;
    public final SuggestMapsforgeMapsActivity activity;

    public SuggestionsObserver(RecyclerView rv, SuggestMapsforgeMapsActivity activity) {
        this.rv = rv;
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<MapSuggestion> list) {
        // A new adapter for each change replaces the old one, so the rows follow the latest list;
        // an empty list shows no rows.
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Padding values are pixels, not dp.
                row.setPadding(32, 24, 32, 24);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MapSuggestion item = list.get(position);
                ((TextView) holder.itemView).setText(item.getName());
                // The listener captures this bind's item, so a recycled row opens the url of the
                // item it now shows.
                holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()))));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
    }
}
