package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

/** Row of the daily forecast list: weekday, weather icon and the day's highest and lowest temperature. */
public final class DailyViewHolder extends RecyclerView.ViewHolder {

    public final TextView day, maxTemp, minTemp;
    public final ImageView icon;

    public DailyViewHolder(View view) {
        super(view);
        this.day = (TextView) view.findViewById(R.id.tvDay);
        this.icon = (ImageView) view.findViewById(R.id.icon);
        this.maxTemp = (TextView) view.findViewById(R.id.tvMaxTemp);
        this.minTemp = (TextView) view.findViewById(R.id.tvMinTemp);
    }
}
