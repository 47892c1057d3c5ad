/*
 * Settings screen that hands the preferences_trackingservice_locate_me XML resource id to
 * BasePreferenceActivity.
 */
package com.miberen.mapapp.prefs;

import com.miberen.northamerica.free.R;

import unnamed.BasePreferenceActivity;

public final class V11LocateMePreferenceActivity extends BasePreferenceActivity {
    public V11LocateMePreferenceActivity() {
        super(R.xml.preferences_trackingservice_locate_me);
    }
}
