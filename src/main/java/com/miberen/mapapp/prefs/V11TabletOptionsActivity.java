/*
 * Shows the tablet settings from R.xml.preferences_tablet through the preference host, adding
 * nothing else.
 */
package com.miberen.mapapp.prefs;

import com.miberen.northamerica.free.R;

import unnamed.PreferenceHostActivity;

public final class V11TabletOptionsActivity extends PreferenceHostActivity {
    public V11TabletOptionsActivity() {
        super(R.xml.preferences_tablet);
    }
}
