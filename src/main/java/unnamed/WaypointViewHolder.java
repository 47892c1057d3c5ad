/*
 * Holds the six child views of one waypoint list row, so binding code can fill icon, time, name,
 * description, altitude and distance without looking them up again. The constructor finds each
 * view once by resource id and casts it. A missing id or a view of a different widget type fails
 * in the constructor, not while binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

public final class WaypointViewHolder extends RecyclerView.ViewHolder {
   public final ImageView icon;
   public final TextView time;
   public final TextView name;
   public final TextView description;
   public final TextView altitude;
   public final TextView distance;

   public WaypointViewHolder(View itemView) {
      super(itemView);
      View iconView = itemView.findViewById(R.id.icon);
      this.icon = (ImageView)iconView;
      iconView = itemView.findViewById(R.id.time);
      this.time = (TextView)iconView;
      iconView = itemView.findViewById(R.id.name);
      this.name = (TextView)iconView;
      iconView = itemView.findViewById(R.id.desc);
      this.description = (TextView)iconView;
      iconView = itemView.findViewById(R.id.tvAltitude);
      this.altitude = (TextView)iconView;
      iconView = itemView.findViewById(R.id.tvDistance);
      this.distance = (TextView)iconView;
   }
}
