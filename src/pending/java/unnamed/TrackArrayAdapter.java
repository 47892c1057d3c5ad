/*
 * Binds list rows for either tracks or routes, with the mode fixed by the constructor through
 * viewType. getView inflates a row or reuses a recycled one, reads its view holder from the tag,
 * and fills or hides every field from the item at that position. Formatted strings are kept in two
 * caches whose roles swap by mode: for tracks viewCache maps start time to time text and
 * bitmapCache maps id to distance text; for routes bitmapCache maps time to time text and
 * viewCache maps id to distance text. Thumbnails come from imageLoader, and distance rows show
 * only while lastLocation is non-null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List adapter with two layouts: viewType 1 shows tracks, viewType 0 shows routes. The two
 * constructors set viewType and what viewCache holds.
 */
public final class TrackArrayAdapter extends ArrayAdapterLike {
    /**
     * Passed as the third argument to DistanceFormatter.toValue each time a track length, route
     * length or distance label is formatted, so every row in both modes uses this one instance.
     */
    public final DistanceValue unitFormatter;
    /**
     * Supplies row thumbnails: the track branch calls loadThumbnailAsync and hides the icon when
     * it returns null, while the route branch calls getThumbnail and sets whatever comes back.
     */
    public final GeoAppController imageLoader;
    /**
     * Only its nullness is read in getView: null hides the distance row in both modes, and any
     * non-null value shows it. Its coordinates are never read here.
     */
    public Location lastLocation;
    /**
     * Holds strings rather than bitmaps. In track mode it maps track id to the distance label; in
     * route mode it maps route time to the formatted time text.
     */
    public final MemoryCache bitmapCache;
    /**
     * Inflates both row layouts with attachToRoot false, so the list attaches the returned row
     * itself.
     */
    public final LayoutInflater inflater2;
    /**
     * Typed as Cloneable so one field can hold either a HashMap or a MemoryCache; getView casts it
     * according to viewType.
     */
    public final Cloneable viewCache;
    /**
     * Selects the branch in getView and with it the type of viewCache: HashMap for tracks,
     * MemoryCache for routes.
     */
    public final byte viewType;

    /**
     * Track mode: viewCache is a HashMap from start time to formatted time text.
     */
    public TrackArrayAdapter(Context context, LayoutInflater layoutInflater, ArrayList arrayList) {
        // Items come from arrayList, and getItem later reads them by position and casts them to
        // Track.
        super(-1, context, arrayList);
        this.viewType = 1;
        // Calling getClass on a null reference throws NullPointerException, so this line and the
        // next reject a null inflater or list before any field is set.
        layoutInflater.getClass();
        arrayList.getClass();
        this.inflater2 = layoutInflater;
        // Entries are only ever added, in getView, one for each distinct start time that gets
        // displayed.
        this.viewCache = new HashMap();
        this.bitmapCache = new MemoryCache(null);
        this.unitFormatter = new DistanceValue(null, null);
        // The listener is given this adapter and a byte tag; no further use of either is visible
        // in this class.
        this.imageLoader = new GeoAppController(context, new ThumbnailListener(this, (byte) 18));
    }

    /**
     * Returns the row for position i. convertView is either null, in which case a new row is
     * inflated, or a recycled row of the same mode. Each branch sets text and visibility on every
     * holder field it owns, because a recycled row still shows whatever item it displayed before.
     */
    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        // Casting viewCache to HashMap here is only valid because viewType 1 comes from the track
        // constructor.
        if (viewType != 0) {
            HashMap hashMap = (HashMap) viewCache;
            // Null check on parent through getClass; a null parent throws NullPointerException
            // here.
            parent.getClass();
            Context context = getContext();
            context.getClass();
            View view;
            TrackViewHolder holder;
            // A new row is inflated and its holder set as the tag. A recycled row must already
            // carry a TrackViewHolder tag, or the cast fails.
            if (convertView == null) {
                // Passing parent gives the inflated layout its layout parameters without adding it
                // to the parent.
                view = inflater2.inflate(R.layout.listitem_track, parent, false);
                holder = new TrackViewHolder();
                // Each findViewById result is null-checked through getClass before the cast, so a
                // layout that lacks one of these ids fails here rather than later in binding.
                View iconView = view.findViewById(R.id.icon);
                iconView.getClass();
                holder.icon = (ImageView) iconView;
                View timeView = view.findViewById(R.id.time);
                timeView.getClass();
                holder.time = (TextView) timeView;
                View activityView = view.findViewById(R.id.activity);
                activityView.getClass();
                holder.activity = (TextView) activityView;
                View nameView = view.findViewById(R.id.name);
                nameView.getClass();
                holder.name = (TextView) nameView;
                View descView = view.findViewById(R.id.desc);
                descView.getClass();
                holder.desc = (TextView) descView;
                View durationView = view.findViewById(R.id.duration);
                durationView.getClass();
                holder.duration = (TextView) durationView;
                View lengthView = view.findViewById(R.id.length);
                lengthView.getClass();
                holder.length = (TextView) lengthView;
                View pointsView = view.findViewById(R.id.points);
                pointsView.getClass();
                holder.points = (TextView) pointsView;
                View distanceView = view.findViewById(R.id.distance);
                distanceView.getClass();
                holder.distance = (TextView) distanceView;
                View cloudView = view.findViewById(R.id.icon_cloud_sync);
                cloudView.getClass();
                holder.iconCloud = (ImageView) cloudView;
                view.setTag(holder);
            } else {
                // A recycled row with no tag throws NullPointerException here.
                Object tag = convertView.getTag();
                tag.getClass();
                holder = (TrackViewHolder) tag;
                view = convertView;
            }
            // Every recycled view field is set here, including the visibility of optional rows, so
            // nothing from a reused row's earlier item is left showing.
            Track track = (Track) getItem(i);
            TextView nameText = holder.name;
            // Each nullable holder field is checked the same way: cx2.L receives the field name,
            // and throw null then raises a NullPointerException.
            if (nameText == null) {
                cx2.L("name");
                throw null;
            }
            track.getClass();
            // Both values are copied out before the branch; startTime is the key for the time
            // cache, and segmentCount chooses the plural form.
            int segmentCount = track.segmentCount;
            long startTime = track.startTime;
            nameText.setText(track.name);
            // Folders show a folder icon and a label instead of track details; the details are
            // hidden further down.
            if (track.isFolder) {
                // Folders use a fixed drawable, so no thumbnail load starts for them.
                holder.getIcon().setImageDrawable(context.getDrawable(R.drawable.jk_bt_folder_closed_vector));
                holder.getIcon().setVisibility(0);
                holder.getDesc().setText(R.string.folder);
                holder.getDesc().setVisibility(0);
                TextView distanceText = holder.distance;
                if (distanceText == null) {
                    cx2.L("distance");
                    throw null;
                }
                distanceText.setVisibility(8);
                holder.points.setVisibility(8);
                // The folder icon is clickable only when a folder listener is present.
                if ((SelectableFolderListFragment) folderListener != null) {
                    // The listener captures the clicked track and a byte tag. A non-folder item
                    // shown later in this row clears it again.
                    holder.getIcon().setOnClickListener(new TypedClickListener(this, track, (byte) 24));
                }
            } else {
                // A missing thumbnail hides the icon instead of leaving an old bitmap visible.
                Bitmap thumbnail = GeoAppController.loadThumbnailAsync(imageLoader, context, track.id, 0, 28);
                // Clearing both the listener and clickable undoes any folder click handler this
                // recycled row may still carry.
                holder.getIcon().setOnClickListener(null);
                holder.getIcon().setClickable(false);
                ImageView icon = holder.getIcon();
                int iconVisibility = 0;
                if (thumbnail != null) {
                    holder.getIcon().setImageBitmap(thumbnail);
                } else {
                    iconVisibility = 8;
                }
                icon.setVisibility(iconVisibility);
                // Formatted times are cached by start time, so tracks with the same start time
                // share one string and each time is formatted only once.
                String time = (String) hashMap.get(Long.valueOf(startTime));
                if (time == null) {
                    // On a miss, cx2.q builds the text from the start time, and it is stored so a
                    // later row with the same start time skips formatting.
                    time = cx2.q(startTime);
                    hashMap.put(Long.valueOf(startTime), time);
                }
                TextView timeText = holder.time;
                if (timeText == null) {
                    cx2.L("time");
                    throw null;
                }
                timeText.setText(time);
                TextView activityText = holder.activity;
                if (activityText == null) {
                    cx2.L("activity");
                    throw null;
                }
                activityText.setText(track.activity);
                // Empty descriptions hide the row.
                if (!d96.I0(track.desc)) {
                    holder.getDesc().setText(track.desc);
                    holder.getDesc().setVisibility(0);
                } else {
                    holder.getDesc().setVisibility(8);
                }
                // Imported tracks show a fixed label instead of a recorded duration.
                if (!track.imported) {
                    TextView durationText = holder.duration;
                    if (durationText == null) {
                        cx2.L("duration");
                        throw null;
                    }

                    // Recorded tracks show their duration run through
                    // DistanceFormatter.formatDuration.
                    durationText.setText(DistanceFormatter.formatDuration(track.duration));
                } else {
                    TextView durationText = holder.duration;
                    if (durationText == null) {
                        cx2.L("duration");
                        throw null;
                    }
                    durationText.setText(R.string.imported);
                }
                TextView lengthText = holder.length;
                if (lengthText == null) {
                    cx2.L("length");
                    throw null;
                }
                // The length goes through toValue with unitFormatter, and the result is formatted
                // as DistanceUnit.NORMAL and placed into the length_0 string. The same unit is
                // reused below for the distance label.
                DistanceValue distanceValue = DistanceFormatter.toValue(track.length, false, this.unitFormatter);
                DistanceUnit distanceUnit = DistanceUnit.NORMAL;
                lengthText.setText(context.getString(R.string.length_0, distanceValue.format(context, distanceUnit)));
                TextView pointsText = holder.points;
                if (pointsText == null) {
                    cx2.L("points");
                    throw null;
                }
                int pointsVisibility;
                // The segment count shows only for two or more segments; with 0 or 1 the row is
                // hidden.
                if (!track.isFolder && segmentCount >= 2) {
                    if (pointsText == null) {
                        cx2.L("points");
                        throw null;
                    }
                    // getQuantityString picks the plural form from segmentCount and also passes it
                    // as the format argument.
                    pointsText.setText(getContext().getResources()
                            .getQuantityString(R.plurals.segments, segmentCount, Integer.valueOf(segmentCount)));
                    pointsVisibility = 0;
                } else {
                    pointsVisibility = 8;
                }
                pointsText.setVisibility(pointsVisibility);
                TextView distanceText = holder.distance;
                if (distanceText == null) {
                    cx2.L("distance");
                    throw null;
                }
                int distanceVisibility;
                // Distance shows only once a location is known. The text comes from the "length"
                // extra and is cached by track id.
                if (lastLocation != null) {
                    // A hit skips the extras lookup and the formatting entirely.
                    String str = (String) bitmapCache.get(track.id);
                    if (str == null) {
                        HashMap extras = track.extras;
                        // If there is no cached text and no "length" extra, str stays null and the
                        // row shows empty text while still visible.
                        if ((extras == null ? null : extras.get("length")) != null) {
                            HashMap lengthExtras = track.extras;
                            Object lengthValue;
                            if (lengthExtras == null) {
                                lengthValue = null;
                            } else {
                                lengthValue = lengthExtras.get("length");
                            }
                            // Null check on the extra value; it cannot be null at this point
                            // because the condition above just found it non-null.
                            lengthValue.getClass();
                            // The "length" extra must hold a Float, or this cast throws.
                            float floatValue = (Float) lengthValue;
                            // The label is the distance string, then ": ", then the formatted
                            // value, built with the same unit as the length row.
                            StringBuilder sb = new StringBuilder(getContext().getString(R.string.distance));
                            sb.append(": ");
                            sb.append(DistanceFormatter.toValue(floatValue, false, this.unitFormatter).format(context, distanceUnit));
                            str = sb.toString();
                            // Once cached, a track id keeps this label for later binds, even if
                            // its extras change.
                            bitmapCache.put(track.id, str);
                        }
                    }
                    TextView distanceValueText = holder.distance;
                    if (distanceValueText == null) {
                        cx2.L("distance");
                        throw null;
                    }
                    distanceValueText.setText(str);
                    distanceVisibility = 0;
                } else {
                    distanceVisibility = 8;
                }
                distanceText.setVisibility(distanceVisibility);
                ImageView cloudIcon = holder.iconCloud;
                if (cloudIcon == null) {
                    cx2.L("iconCloud");
                    throw null;
                }
                // In this branch the cloud sync icon is always hidden for non-folder tracks; the
                // folder branch leaves its visibility untouched.
                cloudIcon.setVisibility(8);
            }
            // The time, activity, duration and length rows follow the folder flag for both kinds
            // of item.
            int detailVisibility;
            // 8 is View.GONE and 0 is View.VISIBLE, so a folder hides all four detail rows and a
            // track shows them.
            if (track.isFolder) {
                detailVisibility = 8;
            } else {
                detailVisibility = 0;
            }
            TextView timeText = holder.time;
            if (timeText == null) {
                cx2.L("time");
                throw null;
            }
            timeText.setVisibility(detailVisibility);
            TextView activityText = holder.activity;
            if (activityText == null) {
                cx2.L("activity");
                throw null;
            }
            activityText.setVisibility(detailVisibility);
            TextView durationText = holder.duration;
            if (durationText == null) {
                cx2.L("duration");
                throw null;
            }
            durationText.setVisibility(detailVisibility);
            TextView lengthText = holder.length;
            if (lengthText == null) {
                cx2.L("length");
                throw null;
            }
            lengthText.setVisibility(detailVisibility);
            // The same view object that was bound is returned, whether it was newly inflated or
            // recycled.
            return view;
        }
        // Route mode: viewCache is a MemoryCache, used for distance labels keyed by route id.
        MemoryCache distanceCache = (MemoryCache) viewCache;
        parent.getClass();
        View view;
        RouteViewHolder holder;
        // The route row layout and holder differ from the track ones, so recycled views must come
        // from this same mode.
        if (convertView == null) {
            // The route layout has a route_source view that the track layout does not use.
            view = inflater2.inflate(R.layout.listitem_route, parent, false);
            holder = new RouteViewHolder();
            view.getClass();
            View iconView = view.findViewById(R.id.icon);
            iconView.getClass();
            holder.icon = (ImageView) iconView;
            View nameView = view.findViewById(R.id.name);
            nameView.getClass();
            holder.tvName = (TextView) nameView;
            View descView = view.findViewById(R.id.desc);
            descView.getClass();
            holder.tvDesc = (TextView) descView;
            View sourceView = view.findViewById(R.id.route_source);
            sourceView.getClass();
            holder.tvRouteSource = (TextView) sourceView;
            View lengthView = view.findViewById(R.id.length);
            lengthView.getClass();
            holder.tvLength = (TextView) lengthView;
            View timeView = view.findViewById(R.id.time);
            timeView.getClass();
            holder.tvTime = (TextView) timeView;
            View pointsView = view.findViewById(R.id.points);
            pointsView.getClass();
            holder.tvPoints = (TextView) pointsView;
            View distanceView = view.findViewById(R.id.distance);
            distanceView.getClass();
            holder.tvDistance = (TextView) distanceView;
            View cloudView = view.findViewById(R.id.icon_cloud_sync);
            cloudView.getClass();
            holder.iconCloud = (ImageView) cloudView;
            view.setTag(holder);
        } else {
            Object tag = convertView.getTag();
            tag.getClass();
            holder = (RouteViewHolder) tag;
            view = convertView;
        }
        // The item is cast to RouteItem, so the list in this mode must hold only RouteItem
        // objects.
        RouteItem routeItem = (RouteItem) getItem(i);
        // A null item leaves the recycled row unchanged.
        if (routeItem != null) {
            TextView nameText = holder.tvName;
            if (nameText == null) {
                cx2.L("tvName");
                throw null;
            }
            nameText.setText(routeItem.name);
            // The folder and non-folder paths set the same fields, so a recycled row ends up
            // consistent whichever kind it showed before.
            boolean isFolder = routeItem.isFolder;
            ImageView imageView = holder.icon;
            if (isFolder) {
                if (imageView == null) {
                    cx2.L("icon");
                    throw null;
                }
                // Folders get a drawable resource in place of a thumbnail.
                imageView.setImageResource(R.drawable.jk_bt_folder_closed_vector);
                TextView lengthText = holder.tvLength;
                if (lengthText == null) {
                    cx2.L("tvLength");
                    throw null;
                }
                lengthText.setVisibility(8);
                TextView timeText = holder.tvTime;
                if (timeText == null) {
                    cx2.L("tvTime");
                    throw null;
                }
                timeText.setVisibility(8);
                TextView pointsText = holder.tvPoints;
                if (pointsText == null) {
                    cx2.L("tvPoints");
                    throw null;
                }
                pointsText.setVisibility(8);
                holder.getTvDesc().setText(R.string.folder);
                holder.getTvDesc().setVisibility(0);
                TextView distanceText = holder.tvDistance;
                if (distanceText == null) {
                    cx2.L("tvDistance");
                    throw null;
                }
                distanceText.setVisibility(8);
                // Clearing the source text keeps a recycled route row from leaving its instruction
                // text on a folder.
                holder.tvRouteSource.setText("");
                // As in the track branch, the folder icon becomes clickable only when
                // folderListener is non-null; the listener captures this route item.
                if ((SelectableFolderListFragment) folderListener != null) {
                    ImageView folderIcon = holder.icon;
                    if (folderIcon != null) {
                        folderIcon.setOnClickListener(new TypedClickListener(this, routeItem, (byte) 17));
                    } else {
                        cx2.L("icon");
                        throw null;
                    }
                }
            } else {
                if (imageView == null) {
                    cx2.L("icon");
                    throw null;
                }
                // Removes any folder click handler left over from a recycled row.
                imageView.setOnClickListener(null);
                imageView.setClickable(false);
                Context thumbnailContext = getContext();
                thumbnailContext.getClass();
                // Unlike the track branch, the icon is not hidden here; getThumbnail's result is
                // set directly.
                imageView.setImageBitmap(GeoAppController.getThumbnail(this.imageLoader, thumbnailContext, routeItem.id, 0, 28));
                String desc = routeItem.desc;
                // Descriptions that are null or empty hide the row.
                if (desc == null || d96.I0(desc)) {
                    holder.getTvDesc().setVisibility(8);
                } else {
                    holder.getTvDesc().setText(routeItem.desc);
                    holder.getTvDesc().setVisibility(0);
                }
                TextView lengthText = holder.tvLength;
                if (lengthText == null) {
                    cx2.L("tvLength");
                    throw null;
                }
                Context lengthContext = getContext();
                lengthContext.getClass();
                // Formatted the same way as the track length but shown without the length_0
                // wrapper.
                lengthText.setText(DistanceFormatter.toValue(routeItem.length, false, this.unitFormatter).format(lengthContext, DistanceUnit.NORMAL));
                TextView lengthShown = holder.tvLength;
                if (lengthShown == null) {
                    cx2.L("tvLength");
                    throw null;
                }
                lengthShown.setVisibility(0);
                // In route mode bitmapCache is keyed by time and stores formatted time text, not
                // bitmaps.
                Object cachedTime = bitmapCache.get(routeItem.time);
                Object timeValue = cachedTime;
                if (cachedTime == null) {
                    String formattedTime = cx2.q(routeItem.time);
                    bitmapCache.put(routeItem.time, formattedTime);
                    timeValue = formattedTime;
                }
                TextView timeText = holder.tvTime;
                if (timeText == null) {
                    cx2.L("tvTime");
                    throw null;
                }
                timeText.setText((CharSequence) timeValue);
                TextView timeShown = holder.tvTime;
                if (timeShown == null) {
                    cx2.L("tvTime");
                    throw null;
                }
                timeShown.setVisibility(0);
                TextView pointsText = holder.tvPoints;
                if (pointsText == null) {
                    cx2.L("tvPoints");
                    throw null;
                }
                // getQuantityString chooses the points plural from pointCount and also uses it as
                // the format argument.
                Resources resources = getContext().getResources();
                int pointCount = routeItem.pointCount;
                pointsText.setText(resources.getQuantityString(R.plurals.points, pointCount, Integer.valueOf(pointCount)));
                TextView pointsShown = holder.tvPoints;
                if (pointsShown == null) {
                    cx2.L("tvPoints");
                    throw null;
                }
                pointsShown.setVisibility(0);
                TextView sourceText = holder.tvRouteSource;
                if (sourceText == null) {
                    cx2.L("tvRouteSource");
                    throw null;
                }
                // This text is overwritten just below by the instruction count, so it is never
                // shown.
                sourceText.setText(routeItem.source == 1 ? "GH" : "");
                TextView instructionsText = holder.tvRouteSource;
                if (instructionsText == null) {
                    cx2.L("tvRouteSource");
                    throw null;
                }
                // For example, an instructionCount of 12 shows "instr.: 12".
                instructionsText.setText("instr.: " + routeItem.instructionCount);
                TextView pointsVisible = holder.tvPoints;
                if (pointsVisible == null) {
                    cx2.L("tvPoints");
                    throw null;
                }
                pointsVisible.setVisibility(0);
                // As in the track branch, the distance row is hidden when there is no
                // location.
                if (this.lastLocation != null) {
                    // Looks up the distance label by route id in the MemoryCache held in
                    // viewCache, not in bitmapCache.
                    String cachedDistance = (String) distanceCache.get(routeItem.id);
                    String distance = cachedDistance;
                    if (cachedDistance == null) {
                        HashMap extras = routeItem.extras;
                        if ((extras == null ? null : extras.get("length")) != null) {
                            HashMap lengthExtras = routeItem.extras;
                            Object lengthValue = lengthExtras == null ? null : lengthExtras.get("length");
                            lengthValue.getClass();
                            // The extra must be a Float, or this cast throws ClassCastException.
                            float floatValue = ((Float) lengthValue).floatValue();
                            StringBuilder sb = new StringBuilder(getContext().getString(R.string.distance));
                            sb.append(": ");
                            DistanceValue distanceValue = DistanceFormatter.toValue(floatValue, false, this.unitFormatter);
                            Context distanceContext = getContext();
                            distanceContext.getClass();
                            sb.append(distanceValue.format(distanceContext, DistanceUnit.NORMAL));
                            String distanceLabel = sb.toString();
                            // Stores the label so later binds of this id skip the extras lookup.
                            distanceCache.put(routeItem.id, distanceLabel);
                            distance = distanceLabel;
                        }
                    }
                    TextView distanceText = holder.tvDistance;
                    if (distanceText == null) {
                        cx2.L("tvDistance");
                        throw null;
                    }
                    // As in the track branch, distance stays null when there is no cached label
                    // and no length extra.
                    distanceText.setText((CharSequence) distance);
                    TextView distanceShown = holder.tvDistance;
                    if (distanceShown == null) {
                        cx2.L("tvDistance");
                        throw null;
                    }
                    distanceShown.setVisibility(0);
                } else {
                    // With no location the distance row is hidden, keeping any earlier label out
                    // of view.
                    holder.tvDistance.setVisibility(8);
                }
            }
            // The cloud sync icon is hidden for every non-null route item, folders included.
            ImageView cloudIcon = holder.iconCloud;
            if (cloudIcon == null) {
                cx2.L("iconCloud");
                throw null;
            }
            cloudIcon.setVisibility(8);
        }
        // Returned even when the item is null, in which case the row keeps its previous content.
        return view;
    }

    /**
     * Route mode; the separate caches here are what the viewType 0 branch expects.
     */
    public TrackArrayAdapter(FragmentActivity activity, LayoutInflater layoutInflater) {
        // No item list is passed here, unlike the track constructor.
        super(activity, -1);
        this.viewType = 0;
        this.inflater2 = layoutInflater;
        this.bitmapCache = new MemoryCache(null);
        // Makes viewCache the MemoryCache that the route branch of getView casts to and uses for
        // distance labels by id.
        this.viewCache = new MemoryCache(null);
        this.unitFormatter = new DistanceValue(null, null);
        // The thumbnail callback is given this adapter and a byte tag, in the same way as the
        // track constructor.
        this.imageLoader = new GeoAppController(activity, new ThumbnailCallback(this, (byte) 29));
    }
}
