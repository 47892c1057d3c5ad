package unnamed;

import android.view.View;

import com.miberen.northamerica.free.R;

/**
 * Callback handed to the ad provider when the map attaches its banner, by kind: 24 runs once an ad
 * is shown - the banner container becomes visible and the map's insets are laid out again so the
 * map's controls stay clear of the banner.
 */
public final class TaggedHolder implements Runnable {
    public final BaseMapActivity activity;
    public final byte kind;

    public TaggedHolder(BaseMapActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 24 || activity.isFinishing()) {
            return;
        }
        View container = activity.findViewById(R.id.adview_container);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        activity.updateMapInsets();
    }
}
