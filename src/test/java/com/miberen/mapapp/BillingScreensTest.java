/*
 * Checks the screens around upgrades, the licence, consent and in-house ads, mostly by what each
 * activity starts, shows or toasts as it is created and whether it then finishes. Started intents
 * are read from the activity's shadow rather than launched, and main-looper work is run with
 * idle().
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BillingFactory;
import unnamed.ProductStore;
import unnamed.ShopListFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingScreensTest {

    private static void idle() {
        // Runs every task queued on the main looper, for clicks whose effects are posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goProOpensStorePageOfPaidAppAndFinishes() {
        // create() alone is enough: the store intent is started and finish is called during
        // onCreate.
        GoProActivity activity = Robolectric.buildActivity(GoProActivity.class).create().get();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The market: URI addresses the store page of the paid package, not of the free package
        // this build's resources come from.
        assertEquals("market://details?id=com.miberen.northamerica", view.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goProWithoutStoreAppShowsErrorAndFinishes() {
        // With activity checking on, the shadow application throws ActivityNotFoundException when
        // no installed activity resolves an intent, as on a device without the store app. The
        // screen must catch it, show a toast and finish.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        GoProActivity activity = Robolectric.buildActivity(GoProActivity.class).create().get();
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appRecommendationSharesTextWithStoreLink() {
        AppRecommendationActivity activity = Robolectric.buildActivity(AppRecommendationActivity.class).create().get();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent reaches the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The recommendation links to the free package, unlike the go-pro page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.miberen.northamerica.free"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void licenceCheckRefusesAndOffersRetry() {
        LCFActivity activity = Robolectric.buildActivity(LCFActivity.class).setup().get();
        Button retry = activity.findViewById(R.id.bt_retry);
        // In the test environment a retry fails the licence check; the idle lets the posted result
        // reach the status view.
        retry.performClick();
        idle();
        assertEquals(activity.getString(R.string.lic_check_failed), activity.statusView.getText().toString());
        // After a failure the retry button is enabled again and the screen stays open for another
        // try.
        assertTrue(retry.isEnabled());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void consentStatusShowsStoredStatusAndReopensForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsentStatusActivity.class).putExtra("appId", "pub-1");
        ConsentStatusActivity activity = Robolectric.buildActivity(ConsentStatusActivity.class, intent).setup().get();
        idle();
        TextView state = activity.findViewById(R.id.tv_state);
        // With nothing stored, the status reads "Unknown".
        assertEquals("Unknown", state.getText().toString());
        activity.findViewById(R.id.bt_consent_form).performClick();
        idle();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the form's list sets the non-personalized status, which the status view shows
        // after the looper is idled.
        shadowOf(form).clickOnItem(1);
        idle();
        assertEquals("Non Personalized", state.getText().toString());
    }

    @Test
    public void inHouseGoProShowsTheShop() {
        ProductStore.INSTANCE = null;
        // The billing singleton is created before the activity starts, with the product store
        // cleared just before.
        BillingFactory.holder.getInstance(RuntimeEnvironment.getApplication());
        MiberenInHouseAdsGoProActivity activity = Robolectric.buildActivity(MiberenInHouseAdsGoProActivity.class).setup().get();
        idle();
        // The shop is shown as a ShopListFragment under the tag "dialog".
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ShopListFragment);
    }

    @Test
    public void manageSubscriptionWithoutSubscriptionShowsErrorAndFinishes() {
        ManageCurrentSubscriptionActivity activity = Robolectric.buildActivity(ManageCurrentSubscriptionActivity.class).create().get();
        // With no subscription bought, the screen toasts the error_occurred text, starts nothing
        // and finishes.
        assertEquals(activity.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goProBannerOpensTheGoProOffer() {
        TestGoProAdBannerActivity activity = Robolectric.buildActivity(TestGoProAdBannerActivity.class).setup().get();
        // Clicking the banner container starts the in-house go-pro activity, checked by the class
        // name of the started intent.
        activity.findViewById(R.id.adbanner_container).performClick();
        assertEquals(MiberenInHouseAdsGoProActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
