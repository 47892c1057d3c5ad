package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Settings activity of the map, track and route screens; shows its screen like
 * PreferenceHostActivity.
 */
public abstract class BasePreferenceActivity extends PreferenceHostActivity {
    public BasePreferenceActivity(Fragment fragment) {
        super(fragment);
    }

    public BasePreferenceActivity(int prefsResId) {
        super(prefsResId);
    }
}
