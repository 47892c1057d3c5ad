package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

// PARTIAL copy of src/pending/java/unnamed/PlaceDetailFragment.kt: the name and the attributes of
// the tapped place; the Compose layouts, the stored-entry lookup and the highlight on the map stay
// in the pending file.

/**
 * Bottom sheet describing a place tapped on the map (a shape of a reference layer): its name and
 * its attributes, one "key: value" line each.
 */
public final class PlaceDetailFragment extends BottomSheetBaseFragment<HitFeature> {
    public TextView tvName;
    public TextView tvDetails;

    /**
     * Shows the feature; before the view exists it is kept and shown once the view is made.
     */
    public final void setPlace(Context context, HitFeature ib) {
        data = ib;
        if (tvName == null) {
            return;
        }
        tvName.setText(ib.label != null ? ib.label : ib.name);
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
        tvDetails = new TextView(ctx);
        root.addView(tvName);
        root.addView(tvDetails);
        // The feature is passed under key "dfi"; if it is absent the sheet shows what data holds.
        Bundle args = getArguments();
        HitFeature feature = args != null && args.containsKey("dfi") ? (HitFeature) args.getParcelable("dfi") : data;
        if (feature != null) {
            setPlace(ctx, feature);
        }
        return root;
    }
}
