package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;

public abstract class LifecycleHelper {
    public static void dispatch(Activity activity, LifecycleEvent event) {
        if (activity instanceof HasLifecycle) {
            LifecycleBase lifecycle = ((HasLifecycle) activity).getLifecycle();
            if (lifecycle instanceof LifecycleTracker) {
                ((LifecycleTracker) lifecycle).handleEvent(event);
            }
        }
    }

    public static void injectReportFragment(Activity activity) {
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(new ReportingFragment.Callbacks());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(new ReportingFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            beginTransaction.commit();
            fragmentManager.executePendingTransactions();
        }
    }
}
