/*
 * Binds a list of Waypoint objects to RecyclerView rows. Each row shows the waypoint's first photo
 * from the bitmap cache when that photo's file exists and a bitmap is cached for it. Otherwise it
 * shows a map icon looked up by the waypoint's sequence. The row also shows time, name, an
 * optional description, altitude and distance. The helpers built in the constructor are reused for
 * every bind, and a row click hands the bound waypoint to the SelectionCallback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class WaypointAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final LayoutInflater inflater;

    /**
     * The caller's list is stored as given and read by position on each bind.
     */
    public final List waypoints;

    public final SelectionCallback selectionCallback;

    /**
     * One format state shared by the altitude and distance labels of every row.
     */
    public final CompassAngleState formatState;

    public final WaypointStore waypointStore;

    public final MapIconProvider iconProvider;

    public final BitmapCache bitmapCache;

    public WaypointAdapter(Context context, LayoutInflater layoutInflater, List list, SelectionCallback selectionCallback) {
        this.context = context;
        this.inflater = layoutInflater;
        this.waypoints = list;
        this.selectionCallback = selectionCallback;
        this.formatState = new CompassAngleState(null, null);
        this.waypointStore = (WaypointStore) WaypointStore.holder.getInstance(context);
        this.iconProvider = new MapIconProvider(context);
        this.bitmapCache = new BitmapCache(context);
    }

    @Override
    public final int getItemCount() {
        return this.waypoints.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WaypointViewHolder holder = (WaypointViewHolder) viewHolder;
        TextView distanceView = holder.distance;
        TextView altitudeView = holder.altitude;
        TextView descriptionView = holder.description;
        Waypoint waypoint = (Waypoint) this.waypoints.get(i);
        ImageView iconView = holder.icon;
        long id = waypoint.id;
        Location location = waypoint.location;
        ArrayList photos = this.waypointStore.findPhotos(id);
        // Labeled block, so that a found photo bitmap can break out and skip the icon fallback
        // below.
        bindIcon:
        {
            if (!photos.isEmpty()) {
                PhotoRecord photo = (PhotoRecord) CollectionUtils.first(photos);
                File file = new File(photo.localPath);
                file.toString();
                if (file.exists()) {
                    // The cache is keyed by the waypoint id as a string; for example, id 42 is
                    // looked up as "42". A miss falls through to the icon.
                    Bitmap bitmap = this.bitmapCache.get(String.valueOf(waypoint.id));
                    if (bitmap != null) {
                        iconView.setImageBitmap(bitmap);
                        break bindIcon;
                    }
                }
            }
            // Reached when there are no photos, the first photo's file is gone, or no bitmap is
            // cached. If no icon exists for the sequence, the image view keeps what it showed
            // before, which matters for recycled rows.
            MapIconEntry icon = this.iconProvider.findIcon(waypoint.sequence);
            if (icon != null) {
                iconView.setImageResource(icon.iconRes);
            }
        }
        holder.time.setText(FormatUtils.formatDateTime(location.getTime()));
        holder.name.setText(waypoint.name);
        String description = waypoint.description;
        // A null or blank description hides the view. Both branches set visibility explicitly
        // because rows are recycled.
        if (description == null || StringUtils.isBlank(description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        }
        TextSize textSize = TextSize.NORMAL;
        CompassAngleState formatState = this.formatState;
        Context context = this.context;
        if (location.hasAltitude()) {
            // Produces text such as "Altitude: " followed by the formatted value, with the label
            // taken from the altitude string resource.
            StringBuilder sb = new StringBuilder(context.getString(R.string.altitude));
            sb.append(": ");
            DecimalFormat decimalFormat = CompassFormat.decimalFormat;
            sb.append(CompassFormat.formatAltitude(waypoint.getAltitude(), formatState).format(context, textSize));
            altitudeView.setText(sb.toString());
            altitudeView.setVisibility(View.VISIBLE);
        } else {
            altitudeView.setVisibility(View.GONE);
        }
        // Distance is shown only when the waypoint carries a "dist" extra. That extra is read as a
        // Double and formatted into the x_away string.
        if (waypoint.hasExtra("dist")) {
            DecimalFormat decimalFormat = CompassFormat.decimalFormat;
            Object obj;
            HashMap extras = waypoint.extras;
            if (extras == null) {
                obj = null;
            } else {
                obj = extras.get("dist");
            }
            String c = CompassFormat.formatDistance(((Double) obj).doubleValue(), false, formatState).format(context, textSize);
            distanceView.setText(context.getString(R.string.x_away, c));
            distanceView.setVisibility(View.VISIBLE);
        } else {
            distanceView.setVisibility(View.GONE);
        }
        // The lambda captures this bind's waypoint, so each rebind replaces the listener on the
        // recycled view.
        holder.itemView.setOnClickListener(view -> selectionCallback.onSelected(waypoint));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WaypointViewHolder(Objects.requireNonNull(this.inflater.inflate(R.layout.listitem_waypoint_select, viewGroup, false)));
    }
}
