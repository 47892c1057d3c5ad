package unnamed;

import android.content.Context;

/**
 * Asks the licence server whether this installation is licensed; the answer arrives on the main
 * thread.
 */
public final class LicenseChecker {

    public interface Callback {
        void onChecked(boolean licensed);
    }

    private LicenseChecker() {
    }

    public static void check(Context context, Callback callback) {
        LicenseServerStandIn.checkAccess(context.getPackageName(), callback::onChecked);
    }
}
