/*
 * Caches the child views of one list row, each looked up once by id from the row view, and mirrors
 * the row's selection state onto its text fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.miberen.mapapp.ui.SelectableImageView;
import com.miberen.northamerica.free.R;

public final class RouteViewHolder extends ViewHolderBase {
   public final SelectableImageView icon;
   public final TextView time;
   public final TextView name;
   public final TextView description;
   public final View details;
   public final TextView length;
   public final TextView points;
   public final TextView distance;

   public RouteViewHolder(View itemView) {
      super(itemView);
      View child = itemView.findViewById(R.id.icon);
      // Each lookup is cast to the widget type it is expected to have, so a layout that uses one
      // of these ids for another view type throws ClassCastException here.
      this.icon = (SelectableImageView) child;
      child = itemView.findViewById(R.id.time);
      this.time = (TextView) child;
      child = itemView.findViewById(R.id.name);
      this.name = (TextView) child;
      child = itemView.findViewById(R.id.desc);
      this.description = (TextView) child;
      child = itemView.findViewById(R.id.details);
      // details is kept without a cast, so any View type works for this id.
      this.details = child;
      child = itemView.findViewById(R.id.length);
      this.length = (TextView) child;
      child = itemView.findViewById(R.id.points);
      this.points = (TextView) child;
      child = itemView.findViewById(R.id.distance);
      this.distance = (TextView) child;
   }

   @Override
   public void setSelected(boolean isSelected) {
      this.time.setSelected(isSelected);
      this.name.setSelected(isSelected);
      this.description.setSelected(isSelected);
      this.length.setSelected(isSelected);
      this.points.setSelected(isSelected);
      this.distance.setSelected(isSelected);
   }
}
