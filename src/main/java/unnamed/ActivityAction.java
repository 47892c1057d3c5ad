/*
 * Runs one map-screen command, chosen by a byte code, against a BaseMapActivity when the object is
 * executed as a Runnable. run() switches on the code. Some codes call activity methods directly
 * and some start a list, settings or help screen. Others first check premium status, rating
 * preferences or network state before they show a dialog. A code with no case of its own behaves
 * like code 8 and offers the market dialog.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.preference.PreferenceManager;

import com.miberen.mapapp.HelpActivity;
import com.miberen.mapapp.ManageLayersListFragmentActivity;
import com.miberen.mapapp.lists.RouteListActivity;
import com.miberen.mapapp.lists.TrackListActivity;
import com.miberen.mapapp.lists.WaypointListActivity;
import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;
import com.miberen.mapapp.messages.MessageListActivity;
import com.miberen.mapapp.prefs.V11OptionsActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.northamerica.free.R;

public final class ActivityAction implements Runnable {
    /**
     * Command code read by run(). Codes 0 to 19 have their own cases, and any other value falls
     * into the default branch.
     */
    public final byte action;
    public final BaseMapActivity activity;

    /**
     * Stores the code as given, with no range check.
     */
    public ActivityAction(BaseMapActivity activity, byte action) {
        this.action = action;
        this.activity = activity;

    }

    /**
     * The position argument is ignored, so every object built here gets code 17, which shows the
     * tutorial.
     */
    public ActivityAction(BaseMapActivity activity, int position) {
        this.action = 17;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte currentAction = this.action;
        BaseMapActivity activity = this.activity;
        switch(currentAction) {
            case (0):
                activity.openTripMaster();
                break;
            case (1):
                activity.showLayerToggle();
                break;
            case (2):
                activity.startSelectionActionMode();
                break;
            case (3):
                ConcatHelpers.startActivityOf(activity, ManageLayersListFragmentActivity.class);
                break;
            case (4):
                ConcatHelpers.startActivityOf(activity, V11OptionsActivity.class);
                break;
            case (5):
                ConcatHelpers.startActivityOf(activity, HelpActivity.class);
                break;
            // Codes 6 and 17 both end in showTutorial.
            case (6):
                activity.showTutorial();
                break;
            case (7):
                // The app quits only when no tracking or navigation runs; else the stop-and-quit
                // dialog is shown.
                if (activity.ensureServiceIdle()) {
                    activity.exitApplication();
                }
                break;
            case (8): {
                Application application = activity.getApplication();
                // getClass() works as a null check: a null application fails here with
                // NullPointerException before any provider is built.
                application.getClass();
                BillingManager manager = CoroutineScopes.getAppComponents(activity).createProvider(application);
                // Since manager is already typed as BillingManager, this test is false only for a
                // null provider, which skips the dialog without notice.
                if (manager instanceof BillingManager) {
                    manager.showMarketDialog(activity, CoroutineScopes.getFeatures(activity).getDataUri());
                }
                break;
            }
            case (9):
                ConcatHelpers.startActivityOf(activity, MessageListActivity.class);
                break;
            case (10):
                Application app = activity.getApplication();
                app.getClass();
                boolean premium;
                // The static premiumUnlocked flag keeps a positive answer for the rest of the
                // process, so billing is not asked again. A negative answer is never stored and is
                // checked again on every call.
                if (ModifierUtils.premiumUnlocked) {
                    premium = true;
                } else {
                    Context appCtx = app.getApplicationContext();
                    // Unlike code 8, the provider comes from getFeatures on the application
                    // context. The cast throws ClassCastException if it is not a BillingManager.
                    BillingManager billingManager = (BillingManager) CoroutineScopes.getFeatures(appCtx).createProvider(app);
                    appCtx.getClass();
                    premium = billingManager.isPremium(appCtx);
                    if (premium) {
                        ModifierUtils.premiumUnlocked = true;
                    }
                }

                // Users without premium get the GoPro dialog, with its "piap" argument set to
                // true, instead of the shape list.
                if (!premium) {
                    GoProDialogFragment popupFrag = new GoProDialogFragment();
                    Bundle args = new Bundle();
                    args.putBoolean("piap", true);
                    popupFrag.setArguments(args);
                    ViewAnimations.showDialog(activity, popupFrag, "dialog");
                } else {
                    ConcatHelpers.startActivityOf(activity, JPCShapeListActivity.class);
                }
                break;
            case (11):
                ConcatHelpers.startActivityOf(activity, MapDataSetsListActivity.class);
                break;
            case (12):
                // Each list screen for codes 12 to 14 gets a "show_ads" extra, read from the map
                // view model at the moment the action runs.
                Intent waypointList = new Intent(activity, WaypointListActivity.class);
                waypointList.putExtra("show_ads", activity.getMapViewModel().shouldShowAds());
                activity.startActivity(waypointList);
                break;
            case (13):
                Intent trackList = new Intent(activity, TrackListActivity.class);
                trackList.putExtra("show_ads", activity.getMapViewModel().shouldShowAds());
                activity.startActivity(trackList);
                break;
            case (14):
                LayerInfo appConfig = BaseMapActivity.appConfig;
                Intent routeList = new Intent(activity, RouteListActivity.class);
                routeList.putExtra("show_ads", activity.getMapViewModel().shouldShowAds());
                activity.startActivity(routeList);
                break;
            case (15):
                View btn = activity.northUpButton;
                // A null northUpButton stops the action. The throw null after throwUninitialized
                // makes sure control never reaches the button code with a null reference.
                if (btn == null) {
                    Objects2.throwUninitialized("northUpButton");
                    throw null;
                }

                // The button fades in only when it is not already visible, so repeated calls do
                // not restart the animation on a button that is showing.
                if (btn.getVisibility() != View.VISIBLE) {
                    Animation fadeInAnim = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                    btn.startAnimation(fadeInAnim);
                    btn.setVisibility(View.VISIBLE);
                }
                break;
            case (16):
                // "start_locate_me": the map follows the current location.
                activity.setFollowLocation(true);
                break;
            case (17):
                activity.showTutorial();
                break;
            case (18):
                // Code 18 shows the rating dialog only when every gate passes. The askForRating
                // resource must be true, the launch count must be strictly above the configured
                // start count, and the activity must be neither finishing nor destroyed. The
                // stored preferences must allow it, the ask-later timing must allow it, and a
                // network transport must be up.
                int launchCount = activity.getMapViewModel().appStartCount;
                Resources res = activity.getResources();
                int dialogStart = res.getInteger(R.integer.show_rating_dialog_start_count);
                if (res.getBoolean(R.bool.askForRating)) {
                    if (launchCount > dialogStart && !activity.isFinishing() && !activity.isDestroyed()) {
                        Context appCtx = activity.getApplicationContext();
                        appCtx.getClass();
                        SharedPreferences ratingPrefs = appCtx.getSharedPreferences("rating", Context.MODE_PRIVATE);
                        ratingPrefs.getClass();

                        // The dialog is blocked by any one of these: the static
                        // RatingDialog.suppressed flag, "rated" or "dont_ask" in the "rating"
                        // preferences, or "app_rated" in the default preferences.
                        boolean askForReview = !RatingDialog.suppressed &&
                                !ratingPrefs.getBoolean("rated", false) &&
                                !PreferenceManager.getDefaultSharedPreferences(appCtx).getBoolean("app_rated", false) &&
                                !ratingPrefs.getBoolean("dont_ask", false);

                        // Because && binds tighter than ||, this reads as: never deferred, or
                        // deferred more than 4,320,000 ms (72 minutes) ago on a launch count
                        // divisible by 25. For example, with ask_later set two hours ago, count 50
                        // passes and count 51 does not; without ask_later, any count passes.
                        if (!ratingPrefs.getBoolean("ask_later", false) || System.currentTimeMillis() - ratingPrefs.getLong("ask_later_ts", 0L) > 4320000L && launchCount % 25 == 0) {

                            if (askForReview) {
                                Object systemService = activity.getSystemService("connectivity");
                                systemService.getClass();
                                ConnectivityManager connectivityManager = (ConnectivityManager)systemService;
                                Network activeNetwork = connectivityManager.getActiveNetwork();
                                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                                // Only non-null capabilities with a Wi-Fi, cellular, Ethernet, VPN
                                // or LoWPAN transport count as online. Otherwise the dialog is
                                // skipped without a message.
                                if (capabilities != null && (
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)
                                )) {
                                    ViewAnimations.showDialog(activity, new RatingDialog(), "dialog");
                                }
                            }
                        }

                    }
                }
                break;
            case (19):
                // "start_trackrecord": track recording starts.
                activity.startTrackRecording();
                break;
            // Unmapped codes take the same path as code 8.
            default: {
                Application application = activity.getApplication();
                application.getClass();
                BillingManager manager = CoroutineScopes.getAppComponents(activity).createProvider(application);
                if (manager instanceof BillingManager) {
                    manager.showMarketDialog(activity, CoroutineScopes.getFeatures(activity).getDataUri());
                }
            }
        }
    }
}
