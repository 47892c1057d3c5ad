/*
 * Starts the app's start activity as the launcher would, moves its pager to the second page,
 * titled advertising, and checks that page's description and consent switch. Each click on the
 * switch updates the summary text to match the switch state and stores the consent status. Two
 * clicks therefore go from personalized to non-personalized.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** First start in the EU build: the licence screen's advertising page explains the ad consent. */
@RunWith(RobolectricTestRunner.class)
public class AdConsentTabTest {

    @Test
    public void firstStartShowsTheAdConsentPageWithItsSwitch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MapAppStartActivity2 a = Robolectric.buildActivity(MapAppStartActivity2.class, launcher).setup().get();
        // Idles the main looper so the pager and its pages exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(a.getString(R.string.advertising), pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView desc = a.findViewById(R.id.tv_adconsent_desc_0);
        assertTrue(desc.getText().toString().contains(a.getString(R.string.provider_name)));
        TextView summary = a.findViewById(R.id.tv_switch_summary);
        Switch personalized = a.findViewById(R.id.switch_personalized_ads);
        personalized.performClick();
        // The expected summary is picked from the switch state after the click, so the check holds
        // whichever state the switch started in.
        assertEquals(a.getString(personalized.isChecked() ? R.string.personalized_ads_consent_personalized_summary
                : R.string.personalized_ads_consent_unpersonalized_summary), summary.getText().toString());
        // Each toggle is stored as the ads consent.
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(a).getConsentStatus());
        personalized.performClick();
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(a).getConsentStatus());
    }
}
