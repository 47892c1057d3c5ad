/*
 * On first creation, fetches an index under the "mf_idx" key. When the JSON reply carries a result
 * entry with a tsUrl, adds a download fragment that saves that URL as a .map file into a mapsforge
 * folder under the cache root. The activity serves as both the result listener and the error
 * listener for the fetch, and errors become a short toast.
 */
package com.miberen.mapapp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.northamerica.free.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityEnhancer;
import unnamed.BaseActivity2;
import unnamed.DebugUtils;
import unnamed.DownloadFragment;
import unnamed.ElevationService;
import unnamed.ErrorListener;
import unnamed.ModifierUtils;
import unnamed.JsonResultListener;

public final class BrowseMapsforgeMapsFragmentActivity extends BaseActivity2 implements JsonResultListener, ErrorListener {
   public static final int stable;

   static {
      stable = 0;
   }

   @Override
   public final void onError(String msg) {
      // A null message falls back to the generic error string.
      if (msg == null) {
         msg = this.getString(R.string.error_occurred);
      }

      Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
   }

   @Override
   public final void onResult(JSONObject json) {
      // Replies that arrive after finishing has begun are dropped, so no fragment transaction runs
      // on a closing activity.
      if (!this.isFinishing()) {
         if (json.has("result")) {
            try {
               // Only the first element of the result array is used. A missing or malformed array
               // or field throws JSONException, which ends the handler without adding anything.
               JSONObject result = json.getJSONArray("result").getJSONObject(0);
               if (result != null && result.has("tsUrl")) {
                  Fragment dlFrag = new DownloadFragment();
                  Bundle args = new Bundle();
                  args.putString("url", result.getString("tsUrl"));
                  Context ctx = this.getApplicationContext();
                  File storageRoot = ModifierUtils.getCacheRoot(ctx);
                  File file = new File(storageRoot, "mapsforge");
                  // The mapsforge folder is created on demand under the cache root.
                  if (!file.exists()) {
                     file.mkdir();
                  }

                  args.putString("dl.dir", file.getAbsolutePath());
                  args.putString("dl.fext", ".map");
                  args.putString("contentTypeId", "mapsforge");
                  args.putString("mime_type", "application/map");
                  args.putBoolean("show.go_back", true);
                  dlFrag.setArguments(args);
                  FragmentManager fm = this.getSupportFragmentManager();
                  // The download fragment is added into rootView.
                  fm.beginTransaction().add(R.id.rootView, dlFrag, null).commit();
               }
            } catch (JSONException e) {
            }
         }

      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_with_fragment);
      View view = this.findViewById(R.id.rootView);
      LinearLayout root = (LinearLayout) view;
      if (DebugUtils.enabled) {
         DebugUtils.applyTo(root);
         ActivityEnhancer.enhance(this);
      }

      // On recreation the fetch is not repeated; the fragment manager restores any download
      // fragment already added.
      if (savedInstanceState == null) {
         ElevationService.fetch(this, ElevationService.helper.buildRequest(this, "mf_idx"), this, this);
      }

   }
}
