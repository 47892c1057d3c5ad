/*
 * Runnable whose byte id picks one of two actions on the activity. Id 0 refreshes the navigation
 * drawer and re-binds the activity plugin before updating views. Any other id clears the fragment
 * tagged "dialog" and shows a long post-purchase toast.
 */
package unnamed;

import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miberen.mapapp.NavigationDrawerFragment;
import com.miberen.mapapp.NorthAmericaFMActivity;
import com.miberen.northamerica.free.R;

public final class ActivityAction2 implements Runnable {
    public final byte id;
    public final NorthAmericaFMActivity activity;

    public ActivityAction2(NorthAmericaFMActivity northAmericaFMActivity, byte b2) {
        this.id = b2;
        this.activity = northAmericaFMActivity;
    }

    @Override
    public final void run() {
        byte b2 = this.id;
        NorthAmericaFMActivity northAmericaFMActivity = this.activity;
        switch (b2) {
            case 0:
                {
                    // The drawer refresh and each plugin step are skipped when the field they use
                    // is null.
                    NavigationDrawerFragment navDrawerFragment = northAmericaFMActivity.navDrawerFragment;
                    if (navDrawerFragment != null) {
                        navDrawerFragment.refresh();
                    }
                    ActivityPlugin activityPlugin = northAmericaFMActivity.activityPlugin;
                    if (activityPlugin != null) {
                        // Detach runs before attach, so the plugin attached below starts from a
                        // detached state.
                        activityPlugin.detach(northAmericaFMActivity);
                    }
                    // read again: detaching may have replaced the plugin
                    ActivityPlugin currentPlugin = northAmericaFMActivity.activityPlugin;
                    if (currentPlugin != null) {
                        currentPlugin.attach(northAmericaFMActivity);
                    }
                    // Views are updated last, after the plugin has been attached again.
                    northAmericaFMActivity.updateViews();
                    return;
                }
            default:
                {
                    FragmentManager supportFragmentManager = northAmericaFMActivity.getSupportFragmentManager();
                    Fragment fragment = supportFragmentManager.findFragmentByTag("dialog");
                    if (fragment instanceof DialogFragment) {
                        // Dismissal allows state loss so it can still run after state was saved;
                        // if it throws, the fragment is removed through a plain transaction
                        // instead.
                        try {
                            ((DialogFragment) fragment).dismissAllowingStateLoss();
                        } catch (Exception e) {
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.remove(fragment);
                            transaction.commitAllowingStateLoss();
                        }
                    } else if (fragment != null) {
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.remove(fragment);
                        transaction.commitAllowingStateLoss();
                    }
                    // Duration 1 is Toast.LENGTH_LONG; the toast shows whether or not any fragment
                    // was found.
                    Toast.makeText(northAmericaFMActivity, R.string.after_purchase_msg, 1).show();
                    return;
                }
        }
    }
}
