/*
 * RecyclerView view holder that looks up the tvName and tvSize text views once at construction; a
 * missing view fails there, since getClass on a null lookup throws.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

public final class NameSizeViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final TextView nameView;

    public final TextView sizeView;

    public NameSizeViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.tvName);
        findViewById.getClass();
        this.nameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvSize);
        findViewById2.getClass();
        this.sizeView = (TextView) findViewById2;
    }
}
