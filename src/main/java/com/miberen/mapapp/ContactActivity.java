/*
 * Opens the device's mail app with a support message whose subject names the app, its version name
 * and its version code, and then closes itself. onCreate builds a mailto URI and starts an
 * ACTION_SENDTO intent. Any failure is shown as a short toast, and finish is called in a finally
 * block.
 */
package com.miberen.mapapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.miberen.northamerica.free.R;

import unnamed.ModifierUtils;

public final class ContactActivity extends Activity {

    /**
     * Joins the version name and code, so name 2.1 and code 45 give 2.1 (45), which is appended
     * after the app name in the subject.
     */
    public final String buildSubject() {
        StringBuilder sb = new StringBuilder(ModifierUtils.getVersionName(this));
        int v = ModifierUtils.getVersionCode(this);
        sb.append(" (").append(v).append(")");
        return sb.toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            try {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

                StringBuilder sb = new StringBuilder("mailto:");
                sb.append("support@contact.example");
                sb.append("?subject=");
                sb.append(getString(R.string.app_name)).append(" ")
                        .append(buildSubject());

                String uriText = sb.toString();
                emailIntent.setData(Uri.parse(uriText));
                startActivity(emailIntent);
            } catch (Exception e) {
                // if there is no email app, this exception will be thrown.
                Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        } finally {
            // This is in finally so the activity closes whether the mail intent started or threw.
            finish();
        }
    }
}
