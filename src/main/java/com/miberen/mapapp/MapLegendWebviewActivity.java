/*
 * Shows a bundled HTML page from the app's assets in a full-screen WebView with built-in zoom
 * controls. An array in the "local_asset_path" extra replaces the default asset list, and the
 * first entry is the page that loads.
 */
package com.miberen.mapapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.miberen.northamerica.free.R;

import unnamed.ActivityEnhancer;
import unnamed.BaseActivity3;
import unnamed.Objects2;
import unnamed.VisibleOnLoadWebViewClient;

public final class MapLegendWebviewActivity extends BaseActivity3 {
    /**
     * The first entry is the page that loads; a caller's "local_asset_path" array replaces the
     * whole list.
     */
    public String[] assetPaths = new String[]{"legend.html", "topo50-legend.png", "bg_gray_seamless.png"};
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView, or the window feature request
        // fails.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.help_content);
        if (ActivityEnhancer.enabled) {
            ViewGroup decorView = (ViewGroup) this.findViewById(android.R.id.content);
            ActivityEnhancer.apply(decorView);
        }

        Intent intent = this.getIntent();
        if (intent != null && intent.hasExtra("local_asset_path")) {
            String[] paths = intent.getStringArrayExtra("local_asset_path");
            // A null array keeps the default list.
            if (paths != null) {
                this.assetPaths = paths;
            }
        }

        View view = this.findViewById(R.id.webview);
        this.webView = (WebView) view;
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.setWebViewClient(new VisibleOnLoadWebViewClient((byte) 1));
        String title = (String) Objects2.first(this.assetPaths);
        this.webView.loadUrl("file:///android_asset/" + title);
    }
}
