/*
 * Keeps one billing manager, built on the first getInstance call and returned on every later call.
 */
package unnamed;

import android.app.Application;

/**
 * Keeps the one billing manager of the process.
 */
public final class BillingFactory {
    public static final BillingFactory holder = new BillingFactory();

    BillingManager instance;

    /**
     * Synchronized so that concurrent first calls build only one PremiumBillingManager; later
     * calls ignore their application argument.
     */
    public final synchronized BillingManager getInstance(Application application) {
        if (instance == null) {
            instance = new PremiumBillingManager(application);
        }
        return instance;
    }
}
