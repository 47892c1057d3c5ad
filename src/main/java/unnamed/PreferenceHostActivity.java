package unnamed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Activity showing one settings screen: the fragment given to the constructor, or a PrefsFragment
 * built from a preference XML resource. The fragment is kept under the tag "pref_frag".
 */
public abstract class PreferenceHostActivity extends AppCompatActivity {
    private final Fragment fragment;

    public PreferenceHostActivity(Fragment fragment) {
        this.fragment = fragment;
    }

    public PreferenceHostActivity(int prefsResId) {
        Bundle args = new Bundle();
        args.putInt("prefs_res_id", prefsResId);
        PrefsFragment f = new PrefsFragment();
        f.setArguments(args);
        this.fragment = f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // After a re-creation the fragment manager restores the previous fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment, "pref_frag")
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
