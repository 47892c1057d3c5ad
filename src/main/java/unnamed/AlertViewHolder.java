package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

/** Row of the weather alerts list: time range, sender and text of one alert. */
public final class AlertViewHolder extends RecyclerView.ViewHolder {

    public final TextView timeView, senderView, descriptionView;

    public AlertViewHolder(View view) {
        super(view);
        this.timeView = (TextView) view.findViewById(R.id.tvTime);
        this.senderView = (TextView) view.findViewById(R.id.tvSender);
        this.descriptionView = (TextView) view.findViewById(R.id.tvDescription);
    }
}
