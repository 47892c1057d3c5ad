/*
 * Feeds androidx Lifecycle events for a platform Activity. dispatch pushes an event into the
 * activity's LifecycleRegistry, and injectReportFragment installs a tagged ReportFragment at most
 * once per activity.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public abstract class LifecycleHelper {
    public static void dispatch(Activity activity, Lifecycle.Event event) {
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            // Only a LifecycleRegistry accepts pushed events, so other Lifecycle types and
            // activities that are not LifecycleOwners are ignored.
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    public static void injectReportFragment(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and up, activity lifecycle callbacks are registered as well.
            activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            beginTransaction.commit();
            // Running the commit now makes the tag lookup find the fragment at once, so a repeated
            // call adds no second one.
            fragmentManager.executePendingTransactions();
        }
    }
}
