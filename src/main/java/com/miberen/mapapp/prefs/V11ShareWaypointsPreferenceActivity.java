/*
 * Hosts a ShareWaypointsPreferenceFragment in the preference host and adds no behaviour of its
 * own.
 */
package com.miberen.mapapp.prefs;

import unnamed.PreferenceHostActivity;
import unnamed.ShareWaypointsPreferenceFragment;

public final class V11ShareWaypointsPreferenceActivity extends PreferenceHostActivity {
    public V11ShareWaypointsPreferenceActivity() {
        super(new ShareWaypointsPreferenceFragment());
    }
}
