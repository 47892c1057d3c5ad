package com.miberen.mapapp.prefs;

import android.app.Application;
import android.content.Intent;

import unnamed.BasePreferenceActivity;
import unnamed.CommonPreferencesFragment;
import unnamed.CoroutineScopes;
import unnamed.LayerDatabaseHelper;

public final class V11CommonPreferenceActivity extends BasePreferenceActivity {
    public V11CommonPreferenceActivity() {
        super(new CommonPreferencesFragment());
    }

    /**
     * Runs for every result code and request code. After any sub-activity returns, the layer
     * provider is created again for the application.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LayerDatabaseHelper helper = CoroutineScopes.getFeatures(this);
        Application application = this.getApplication();
        // The returned provider is not kept; getClass only forces a non-null value.
        helper.createProvider(application).getClass();
    }
}
