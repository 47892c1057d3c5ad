/*
 * RecyclerView view holder that looks up the date, sender and description text views once, when it
 * is constructed, so binding a row never has to search the item layout again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

public final class MessageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView dateView;
    public final TextView senderView;
    public final TextView descView;

    public MessageViewHolder(View item) {
        super(item);
        View found = item.findViewById(R.id.tvDate);
        // getClass() on the lookup result throws NullPointerException if the layout has no view
        // with this id, so a wrong layout fails when the holder is built rather than later, at
        // bind time.
        found.getClass();
        this.dateView = (TextView) found;
        found = item.findViewById(R.id.tvSender);
        found.getClass();
        this.senderView = (TextView) found;
        found = item.findViewById(R.id.tvDesc);
        found.getClass();
        this.descView = (TextView) found;
    }
}
