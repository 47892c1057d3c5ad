/*
 * STAND-IN for the licence server (the store's licence check service), which is not reachable
 * here. It always refuses: no installation is licensed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class LicenseServerStandIn {

    public interface Answer {
        void onAnswer(boolean licensed);
    }

    private LicenseServerStandIn() {
    }

    public static void checkAccess(String packageName, Answer answer) {
        new Handler(Looper.getMainLooper()).post(() -> answer.onAnswer(false));
    }
}
