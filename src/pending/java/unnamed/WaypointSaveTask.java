/*
 * Callback whose constructor picks one of two jobs through mode. Mode 0 saves a place from a
 * waypoint detail fragment as a stored waypoint, shows it on the map and confirms with a toast.
 * Mode 1 removes an id's entry from a bundle registry when the flag is set. The owner, data and
 * flag fields are reinterpreted per mode, so each constructor must match the casts in call.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

public final class WaypointSaveTask implements Callback {
    public final Object owner;
    public final Object data;
    public final boolean flag;

    /**
     * 0 from the waypoint constructor and 1 from the registry constructor; call treats any
     * non-zero value as the registry job.
     */
    public final byte mode;

    public WaypointSaveTask(WaypointDetailFragment waypointDetailFragment, PlaceDetails searchResult,
                     boolean update) {
        this.mode = 0;
        this.owner = waypointDetailFragment;
        this.data = searchResult;
        this.flag = update;
    }


    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                WaypointDetailFragment fragment = (WaypointDetailFragment) this.owner;
                PlaceDetails place = (PlaceDetails) this.data;
                boolean update = this.flag;
                Waypoint wp;

            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                // A finishing activity skips all saving, but the savedPlaces update below still
                // runs when update is set.
                if (!ActivityChecks.isFinishing(activity)) {
                    wp = null;
                    Context ctx = fragment.getContext();
                    if (ctx != null) {
                        WaypointStore db = (WaypointStore) WaypointStore.KEY.get(ctx);
                        Waypoint tmpwp = null;
                        if (place != null) {
                            String description = place.description;
                            // With sourceType 1 the stored waypoint is fetched by waypointId. Any
                            // other type builds a new waypoint at the place's coordinates, stamped
                            // with the current time.
                            if (place.sourceType == 1) {
                                tmpwp = ((WaypointStore) WaypointStore.KEY.get(ctx)).getWaypoint(place.waypointId);
                            } else {
                                tmpwp = new Waypoint(place.latitude, place.longitude, place.altitude, System.currentTimeMillis(), 12);
                                if (description == null || !!StringUtils.isBlank(description)) {
                                    description = place.name;
                                }
                                tmpwp.description = description;
                            }
                        }
                        // The waypoint is inserted and then reread by the id the insert returns,
                        // so wp is the stored copy; a waypoint fetched for sourceType 1 is
                        // inserted as well.
                        wp = tmpwp != null ? db.getWaypoint(db.insertWaypoint(tmpwp, true)) : null;
                    }
                    if (wp != null) {
                        // Overlays change only for BaseMapActivity hosts: the search-result marker
                        // is removed, the waypoint is added to the overlay at index 2, and the map
                        // is redrawn.
                        if (activity instanceof BaseMapActivity) {
                            OverlayManager lom = ((OverlayOwner) activity).getOverlayManager();
                            if (lom != null) {
                                SearchResultsOverlay bboxOverlay = lom.bboxOverlay;
                                if (bboxOverlay != null) {
                                    bboxOverlay.removeItem(place);
                                }
                                PointOverlay waypointsOverlay = (PointOverlay) lom.getOverlay(2);
                                waypointsOverlay.addWaypoint(wp);
                                ((BaseMapActivity) activity).getMapView().postInvalidate();
                            }
                        }
                        Toast.makeText(activity, R.string.waypoint_saved, Toast.LENGTH_SHORT).show();
                    }
                }
                if (update) {
                    fragment.getViewModel().savedPlaces.add(place);
                }
            }

            return VoidResult.INSTANCE;
            default:
                boolean isReRoute = this.flag;
                RegistryHandle handle = (RegistryHandle) this.owner;
                String id = (String) this.data;
                if (isReRoute) {
                    BundleRegistry ra = handle.registry;
                    // The entry is removed while holding the registry's lock.
                    synchronized (ra.lock) {
                        BundleProvider removed = (BundleProvider) ra.entries.remove(id);
                    }
                }

                return VoidResult.INSTANCE;
        }

    }

    public WaypointSaveTask(final boolean isReRoute, RegistryHandle handle, String id) {
        this.mode = 1;
        this.flag = isReRoute;
        this.owner = handle;
        this.data = id;
    }

}
