/*
 * Binds waypoints and folders into RecyclerView rows. Folders get a folder icon and have their
 * detail, coordinate, distance and badge views hidden. A waypoint shows a cached thumbnail of its
 * first photo when one exists. On a cache miss it starts a PhotoLoader on the adapter's scope and
 * records the id in loadingIds; otherwise it shows its type icon. Date, name, description, badges,
 * coordinates and an optional "dist" distance follow, and bindSelection runs last for every row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public final class WaypointListAdapter extends SelectableListAdapter {
    public final ActivityDataCleaner cleaner;
    public final MapIconProvider iconProvider;
    public final CompassAngleState angleState;
    public final LabelCache labelCache;
    public final CoordinateProvider coordinateProvider;
    public final WaypointManager waypointManager;
    public final ContextCoroutineScope scope;
    /**
     * Ids whose thumbnail load has been launched; while an id is here, the photo lookup is skipped
     * and the type icon shows.
     */
    public final HashSet<Long> loadingIds;

    public WaypointListAdapter(Context ctx, ActivityDataCleaner cleaner, ArrayList<Waypoint> waypoints, MultiHandler mapService, HashSet<Long> highlightedIds) {
        super(ctx, waypoints, mapService, highlightedIds);

        cleaner.getClass();
        this.cleaner = cleaner;

        this.iconProvider = new MapIconProvider(ctx);
        this.angleState = new CompassAngleState(null, null);
        this.labelCache = new LabelCache(null);
        this.coordinateProvider = TransformFormats.getCoordinateProvider(ctx);
        this.waypointManager = (WaypointManager) WaypointManager.instanceHolder.get(ctx);
        this.scope = MiscUtils.createScope(DispatcherHolder.dispatcher);

        this.loadingIds = new HashSet<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WaypointViewHolder waypointHolder = (WaypointViewHolder)holder;
        waypointHolder.getClass();
        Waypoint item = (Waypoint)this.items.get(position);
        if (item.isFolder) {

            waypointHolder.icon.setImageResource(R.drawable.jk_bt_folder_closed_vector);

            // 8 is the same value as View.GONE.
            waypointHolder.detailsView.setVisibility(8);
            waypointHolder.coordinatesView.setVisibility(8);
            waypointHolder.distanceView.setVisibility(8);
            waypointHolder.markedIcon.setVisibility(8);
            waypointHolder.pinnedIcon.setVisibility(8);

        } else {

            ImageView iv = waypointHolder.icon.getImageView();
            // a cached thumbnail replaces the type icon
            boolean thumbnailShown = false;
            if (!this.loadingIds.contains(item.id)) {
                ArrayList<PhotoRecord> photos = this.waypointManager.findPhotos(item.id);
                if (!photos.isEmpty()) {
                    PhotoRecord pr = (PhotoRecord)CollectionHelpers.first(photos);
                    File imgFile = new File(pr.path);
                    imgFile.toString();

                    // A photo whose file no longer exists leaves the type icon in place.
                    if (imgFile.exists()) {
                        BitmapCache thumbnails = (BitmapCache)this.cleaner.thumbnailCache.getValue();

                        // Thumbnails are keyed by the waypoint id as a string.
                        Bitmap btm = (Bitmap)thumbnails.get(String.valueOf(item.id));
                        if (btm != null) {
                            iv.setImageBitmap(btm);
                            thumbnailShown = true;
                        } else {
                            iv.setTag(Long.valueOf(item.id));
                            Context ctx = this.context;
                            long itemId = item.id;
                            // The id is added under the set's lock before the loader is launched.
                            synchronized (this.loadingIds) {
                                this.loadingIds.add(itemId);
                            }

                            PhotoLoader loader = new PhotoLoader(thumbnails, itemId, this, position, ctx, imgFile, null);

                            ComposeNodeHelper.launch(this.scope, null, null, loader, 3);
                        }
                    }

                }
            }

            // Falls back to the type icon unless a thumbnail was set; an unknown iconId leaves the
            // view as it was.
            if (!thumbnailShown) {
                ItemWrapper mapTag = this.iconProvider.findIcon(item.iconId);
                if (mapTag != null)
                    waypointHolder.icon.setImageResource(mapTag.resourceId);
            }

        }

        waypointHolder.dateView.setText(Objects2.formatTime(item.time.getTime()));
        waypointHolder.nameView.setText(item.name);

        Keys.applyText(waypointHolder.descriptionView, item.description);

        waypointHolder.markedIcon.setVisibility(item.marked ? View.VISIBLE : View.GONE);
        waypointHolder.pinnedIcon.setVisibility(item.pinned ? View.VISIBLE : View.GONE);

        if (!item.isFolder) {
            // The label is built once per id and then kept in labelCache.
            String coordLabel = (String)this.labelCache.get(item.id);
            if (coordLabel == null) {
                coordLabel = CoordinateProvider.buildLabel(this.coordinateProvider, this.context, item);
                this.labelCache.put(item.id, coordLabel);
            }

            waypointHolder.coordinatesView.setText(CoordinateProvider.formatCoordinates(this.coordinateProvider, item));
            waypointHolder.coordinatesView.setVisibility(View.VISIBLE);
        } else {
            waypointHolder.coordinatesView.setVisibility(8);
        }

        // The "dist" extra is read as a Double and formatted with angleState as the holder, using
        // normal text size.
        if (item.hasExtra("dist")) {
            DecimalFormat df = CompassFormat.decimalFormat;
            HashMap<Object, Object> extras = item.extras;
            Object distVal;
            if (extras != null)
                distVal = extras.get("dist");
            else
                distVal = null;

            distVal.getClass();
            double dist = ((Double)distVal).doubleValue();

            String text = CompassFormat.formatDistance(dist, false, this.angleState).format(this.context, TextSize.NORMAL);
            waypointHolder.distanceView.setText(text);
            waypointHolder.distanceView.setVisibility(View.VISIBLE);
        } else {
            waypointHolder.distanceView.setVisibility(8);
        }

        // Selection state is bound for folders and waypoints alike, using the icon view.
        this.bindSelection(waypointHolder, item.id, position, waypointHolder.icon);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        LayoutInflater layoutInflater = this.inflater;
        int resource = R.layout.listitem_waypoint2;

        // Inflated without attaching to the parent, since RecyclerView adds the row itself.
        View view = layoutInflater.inflate(resource, parent, false);
        return new WaypointViewHolder(Objects.requireNonNull(view));
    }
}
