package unnamed;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

/**
 * Common AppCompat base of the toolbar screens (BaseActivity, BaseActivity2, TrackingActivity).
 */
public abstract class HostActivity2 extends AppCompatActivity {

    /**
     * Up goes to the parent declared in the manifest when there is one; otherwise the screen
     * simply closes and the previous one shows again.
     */
    public void navigateUp() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (upIntent != null) {
            NavUtils.navigateUpTo(this, upIntent);
        } else {
            finish();
        }
    }
}
