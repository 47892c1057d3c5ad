/*
 * Shares a recommendation of the app as plain text through the system chooser, with subject and
 * body built from string resources, the app name and a store link, then finishes at once.
 */
package com.miberen.mapapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.miberen.northamerica.free.R;

import unnamed.ModifierUtils;

public final class AppRecommendationActivity extends Activity {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent share = new Intent("android.intent.action.SEND");
      String subject = this.getString(R.string.app_recommendation_subject, this.getString(R.string.app_name));
      share.putExtra("android.intent.extra.SUBJECT", subject);
      String body = this.getString(R.string.app_recommendation_body, this.getString(R.string.app_name), ModifierUtils.getStoreUrl(this, true));
      share.putExtra("android.intent.extra.TEXT", body);
      share.setType("text/plain");
      this.startActivity(Intent.createChooser(share, this.getString(R.string.app_name)));
      // Finishing right after startActivity means this activity shows no screen of its own and is
      // not left on the back stack.
      this.finish();
   }
}
