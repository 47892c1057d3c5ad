package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.location.Location;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberen.mapapp.shapes.ShapeDetailsActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Map;

// PARTIAL copy of src/pending/java/unnamed/PlaceDetailFragment.kt: the name, description,
// attributes, coordinates and distance of the tapped place, its "More info" link (actions 0 and 1), its action
// row (renderActions: Route, Share, Pin/Unpin, Remove, Close) on the stored shape the place belongs
// to, and the highlight of the shape on the map (setPlace/onBeforeFinish); the Compose layouts and
// the message notice (action 2) stay in the pending file.

/**
 * Bottom sheet describing a place tapped on the map (a shape of a reference layer): its name and
 * its attributes, one "key: value" line each.
 */
public final class PlaceDetailFragment extends BottomSheetBaseFragment<HitFeature> {
    public TextView tvName;
    public TextView tvDescription;
    public TextView tvDetails;
    public TextView tvCoords;
    public TextView tvDistance;
    public TextView tvMoreInfo;
    public Button btRoute;
    public Button btShare;
    public Button btPin;
    public Button btRemove;
    public Button btClose;
    /** The stored shape (shapes store) the place belongs to, or null. */
    public ShapeEntry entry;

    /**
     * Shows the feature; before the view exists it is kept and shown once the view is made.
     */
    public final void setPlace(Context context, HitFeature ib) {
        data = ib;
        // A trackId of -1 marks a feature with no stored entry; only real ids are looked up.
        entry = ib.trackId != -1L ? ((ShapeDatabase) ShapeDatabase.instance.get(context)).getShape(ib.trackId) : null;
        // the tapped shape is highlighted on the map until the sheet closes (onBeforeFinish)
        if (getActivity() instanceof BaseMapActivity) {
            BaseMapActivity act = (BaseMapActivity) getActivity();
            ReferenceOverlay overlay = act.overlayManager != null ? (ReferenceOverlay) act.overlayManager.getOverlay(27) : null;
            if (overlay != null) {
                overlay.show(ib.mapFeature);
                act.getMapView().postInvalidate();
            }
        }
        collapseBottomSheet();
        if (tvName == null) {
            return;
        }
        // the shape's name (ReferenceOverlay hands the shape's description on as its label)
        tvName.setText(ib.name != null ? ib.name : ib.getTitle(context));
        boolean described = ib.label != null && !ib.label.trim().isEmpty() && !ib.label.equals(tvName.getText().toString());
        tvDescription.setText(described ? ib.label : null);
        tvDescription.setVisibility(described ? View.VISIBLE : View.GONE);
        // the feature's coordinates in the chosen format (the first commit's CoordFormatter.format)
        tvCoords.setText(ib.extras != null ? ClassIdMapper.resolveCoordinates(context).format(ib.extras.latitude, ib.extras.longitude, " ") : null);
        // the distance from the last known location to the shape's first point
        Location here = ArgUtils.getLastKnownLocation(context);
        if (here != null && ib.extras != null) {
            double meters = new GeoDistance().distanceTo(ib.extras, here.getLatitude(), here.getLongitude());
            tvDistance.setText(getString(R.string.distance) + ": " + CompassFormat.formatDistance(meters, false, null).format(context, TextSize.NORMAL));
            tvDistance.setVisibility(View.VISIBLE);
        } else {
            tvDistance.setVisibility(View.GONE);
        }
        StringBuilder sb = new StringBuilder();
        if (ib.tags != null) {
            for (Object o : ib.tags.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(e.getKey()).append(": ").append(e.getValue());
            }
        }
        tvDetails.setText(sb.toString());
        updateActions(context);
    }

    /**
     * Route needs the stored entry's location, feature 32768 and a current fix (the first commit's
     * locMgr?.hasFix(): a fix the tracking service handed the map); Pin shows the entry's pinned state.
     */
    final void updateActions(Context context) {
        boolean routable = entry != null && entry.location != null && getActivity() instanceof BaseMapActivity
                && ((BaseMapActivity) getActivity()).lastLocation != null && ((BaseMapActivity) getActivity()).actionModeController != null
                && ((BillingManager) CoroutineScopes.getFeatures(context).createProvider(requireActivity().getApplication()))
                .hasFlag(context.getApplicationContext(), 32768);
        btRoute.setVisibility(routable ? View.VISIBLE : View.GONE);
        boolean pinned = entry != null && entry.isPinned;
        btPin.setSelected(pinned);
        btPin.setText(pinned ? R.string.unpin : R.string.pin);
    }

    /** Takes the highlight off the map when the sheet closes. */
    @Override
    public void onBeforeFinish() {
        if (getActivity() instanceof BaseMapActivity) {
            BaseMapActivity act = (BaseMapActivity) getActivity();
            ReferenceOverlay overlay = act.overlayManager != null ? (ReferenceOverlay) act.overlayManager.getOverlay(27) : null;
            if (overlay != null) {
                overlay.current = null;
                act.getMapView().postInvalidate();
            }
        }
    }

    /**
     * The action buttons: 0 and 1 more info, 7 route, 3 share, 4 pin/unpin, 5 remove, 6 close (the
     * first commit's action numbers).
     */
    final void onAction(int action) {
        BaseMapActivity map = getActivity() instanceof BaseMapActivity ? (BaseMapActivity) getActivity() : null;
        switch (action) {
            case 0:
            case 1:
                // the stored shape's details screen
                if (entry != null) {
                    startActivity(new Intent(requireContext(), ShapeDetailsActivity.class).putExtra("shapeId", entry.id));
                }
                return;
            case 7:
                // a route from here to the stored shape's centre
                map.actionModeController.routeTo(new GeoPoint4(entry.location.getLatitude(), entry.location.getLongitude()));
                finishSheet();
                return;
            case 3:
                if (entry != null && map != null) {
                    DbItemDialog dialog = new DbItemDialog();
                    Bundle args = new Bundle();
                    args.putInt("dbItemType", 10);
                    args.putLongArray("dbItemIDs", new long[]{entry.id});
                    dialog.setArguments(args);
                    ViewAnimations.showDialog(map, dialog, "dialog");
                }
                return;
            case 4:
                if (entry != null) {
                    // a pinned shape is shown on the map at each start
                    entry.isPinned = !entry.isPinned;
                    ((ShapeDatabase) ShapeDatabase.instance.get(requireContext())).updatePinned(entry);
                    updateActions(requireContext());
                }
                return;
            case 5:
                // takes the place's shape (the whole stored shape it belongs to) off the map
                OverlayManager overlays = map != null ? map.overlayManager : null;
                ReferenceOverlay overlay = overlays != null ? (ReferenceOverlay) overlays.getOverlay(27) : null;
                if (overlay != null && data != null) {
                    synchronized (overlay.features) {
                        ArrayList<ShapeOverlay.Feature> kept = new ArrayList<>();
                        for (ShapeOverlay.Feature f : overlay.features) {
                            boolean ofPlace = entry != null ? f.featureStore != null && f.featureStore.entry != null
                                    && f.featureStore.entry.id == entry.id : f.id == data.markerId;
                            if (!ofPlace) {
                                kept.add(f);
                            }
                        }
                        overlay.features.clear();
                        overlay.shapes.clear();
                        for (ShapeOverlay.Feature f : kept) {
                            overlay.addFeature(f);
                        }
                    }
                    map.getMapView().postInvalidate();
                }
                finishSheet();
                return;
            default:
                finishSheet();
        }
    }

    final Button actionButton(LinearLayout row, int caption, int action) {
        Button b = new Button(row.getContext());
        b.setText(caption);
        b.setOnClickListener(v -> onAction(action));
        row.addView(b);
        return b;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = requireContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * ctx.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        tvName = new TextView(ctx);
        tvName.setTextSize(20f);
        tvDescription = new TextView(ctx);
        tvDetails = new TextView(ctx);
        tvCoords = new TextView(ctx);
        tvDistance = new TextView(ctx);
        tvMoreInfo = new TextView(ctx);
        tvMoreInfo.setText(R.string.more_info);
        tvMoreInfo.setTextColor(ctx.getColor(R.color.blue_main));
        tvMoreInfo.setOnClickListener(v -> onAction(1));
        root.addView(tvName);
        root.addView(tvDescription);
        root.addView(tvDetails);
        root.addView(tvCoords);
        root.addView(tvDistance);
        root.addView(tvMoreInfo);
        // the action row scrolls sideways, so buttons that do not fit stay reachable
        HorizontalScrollView scroll = new HorizontalScrollView(ctx);
        LinearLayout row = new LinearLayout(ctx);
        scroll.addView(row);
        root.addView(scroll);
        btRoute = actionButton(row, R.string.route, 7);
        btShare = actionButton(row, R.string.share, 3);
        btPin = actionButton(row, R.string.pin, 4);
        btRemove = actionButton(row, R.string.remove, 5);
        btClose = actionButton(row, R.string.close, 6);
        // The feature is passed under key "dfi"; if it is absent the sheet shows what data holds.
        Bundle args = getArguments();
        HitFeature feature = args != null && args.containsKey("dfi") ? (HitFeature) args.getParcelable("dfi") : data;
        if (feature != null) {
            setPlace(ctx, feature);
        }
        return root;
    }
}
