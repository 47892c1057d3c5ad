/*
 * Opens the store listing of the app's package with the ".free" segment removed, then always
 * closes itself. Any error starting the view is shown as a short toast.
 */
package com.miberen.mapapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import unnamed.Distribution;

public final class GoProActivity extends Activity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String str = "market://details?id=";
            // One distribution channel uses a web-page prefix instead of the market: details URI.
            switch (Distribution.current) {
                case AMAZON:
                    str = "https://www.amazon.com/gp/mas/dl/android?p=";
                    break;
                default:
                    break;
            }
            String packageName = getApplicationContext().getPackageName();
            packageName.getClass();
            // Everything from the first ".free" onward is removed, so "a.b.free" becomes "a.b" and
            // "a.free.c" becomes "a".
            int index = packageName.indexOf(".free");
            if (index != -1) {
                packageName = packageName.substring(0, index);
            }
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str + packageName)));
        } catch (Exception e) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, "" + e.getLocalizedMessage(), 0).show();
        }
        finish();
    }
}
