package unnamed;

import android.widget.CompoundButton;

import com.miberen.mapapp.ALocationProviderDiagnosticsActivity;

/**
 * Switch handlers chosen by kind. Kind 0: the diagnostics screen's "network only" switch sets how
 * the next location updates are asked for.
 */
public final class NetworkOnlyChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final byte kind;

    public NetworkOnlyChangeListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((ALocationProviderDiagnosticsActivity) target).locationListener.networkOnly = isChecked;
    }
}
