/*
 * Shows the waypoint settings from R.xml.preferences_waypoints through the preference host, adding
 * nothing else.
 */
package com.miberen.mapapp.prefs;

import com.miberen.northamerica.free.R;

import unnamed.PreferenceHostActivity;

public final class WaypointPreferenceActivity extends PreferenceHostActivity{
   public WaypointPreferenceActivity() {
        super(R.xml.preferences_waypoints);
   }
}
