/*
 * One click listener type serves several buttons of a track bottom sheet, and the action byte
 * chosen at construction decides what a click does. Action 0 opens the zoom-range cache screen for
 * the track, 1 opens track details, 2 shows the edit dialog and 3 shows a DbItemDialog for the
 * track. Any other value removes the track from the map overlay and closes the sheet. Each branch
 * reads the fragment's trackId at click time, not when the listener is built.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.CacheMapSpecifyZoomActivity;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TrackDetailsFragmentActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final byte action;
    public final TrackBottomSheetFragment fragment;

    public MenuClickListener(TrackBottomSheetFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                FragmentActivity activity = this.fragment.getActivity();
                // Throws NullPointerException when the fragment has no activity, and the cast
                // below assumes the host is a BaseMapActivity.
                activity.getClass();
                // If the preconditions fail, the click does nothing.
                if(((BaseMapActivity)activity).checkBulkDownloadPreconditions()) {
                    FragmentActivity hostActivity = this.fragment.requireActivity();
                    hostActivity.getClass();
                    BaseMapActivity mapActivity = (BaseMapActivity)hostActivity;
                    Intent intent = new Intent(hostActivity, CacheMapSpecifyZoomActivity.class);
                    ScreenTileMapView2 mapView = mapActivity.getMapView();
                    TiledMapLayer tileSource = mapView.getTiledMapLayer();
                    // Without a tiled layer no intent is started, so the click is silently
                    // dropped.
                    if(tileSource != null) {
                        intent.putExtra("cacheMapType", 1);
                        intent.putExtra("trackOrRouteId", this.fragment.trackId);
                        intent.putExtra("tcId", tileSource.id);
                        String s = tileSource.getUrl();
                        if(s != null) {
                            intent.putExtra("baseLayerUUID", s);
                        }

                        intent.putExtra("zoomStart", tileSource.getTileHeight());
                        intent.putExtra("baseScale", mapView.getBaseScale());
                        mapActivity.startActivity(intent);
                    }
                }
                break;
            }
            case 1: {
                long trackId = this.fragment.trackId;
                // -1 marks no track, so details open only for a real id.
                if(trackId != -1L) {
                    Intent intent = new Intent(this.fragment.getActivity(), TrackDetailsFragmentActivity.class);
                    intent.putExtra("trackId", trackId);

                    this.fragment.startActivity(intent);
                }
                break;
            }
            case 2: {
                TrackEditDialogFragment editDialog = new TrackEditDialogFragment();
                Bundle bundle = new Bundle();
                // This dialog reads the key "track_id", while the details screen above uses
                // "trackId"; the two keys are not interchangeable.
                bundle.putLong("track_id", this.fragment.trackId);
                editDialog.setArguments(bundle);
                ViewAnimations.showDialog(this.fragment.getActivity(), editDialog, "dialog");
                break;
            }
            case 3: {
                DbItemDialog shareDialog = new DbItemDialog();
                Bundle bundle = PaintFactory.dialogArgs(2, "dbItemType");
                // The bundle from PaintFactory.dialogArgs gains a one-element id array, so the
                // dialog acts on this single track.
                bundle.putLongArray("dbItemIDs", new long[]{this.fragment.trackId});
                shareDialog.setArguments(bundle);
                ViewAnimations.showDialog(this.fragment.getActivity(), shareDialog, "dialog");
                break;
            }
            // Reached for every action value other than 0 to 3.
            default: {
                FragmentActivity activity = this.fragment.getActivity();
                activity.getClass();
                BaseMapActivity mapActivity = (BaseMapActivity)activity;
                OverlayManager overlayManager = mapActivity.getOverlayManager();
                TrackOverlay selectionOverlay = overlayManager == null ? null : overlayManager.trackOverlay;
                if(selectionOverlay != null) {
                    selectionOverlay.removeTrack(this.fragment.trackId);
                }

                // The redraw is requested even when no overlay existed, and postInvalidate also
                // works off the UI thread.
                mapActivity.getMapView().postInvalidate();
                this.fragment.closeSheet();
            }
        }
    }
}
