/*
 * Forwards the data URI of the incoming intent to MapAppStartActivity2 and closes itself; the
 * action and extras are not passed on.
 */
package com.miberen.mapapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class FollowGoProDeepLinkActivity extends Activity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MapAppStartActivity2.class);
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }
}
