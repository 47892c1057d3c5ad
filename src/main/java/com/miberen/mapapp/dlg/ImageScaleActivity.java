/*
 * Shows one zoomable image in a ScalableImageView, with the action bar title, image URL and
 * drawable resource all read from optional extras of the starting intent.
 */
package com.miberen.mapapp.dlg;

import android.os.Bundle;

import com.miberen.mapapp.ui.ScalableImageView;
import com.miberen.northamerica.free.R;

import androidx.appcompat.app.ActionBar;
import unnamed.BaseActivity2;

public final class ImageScaleActivity extends BaseActivity2 {

    public ScalableImageView scaleView;

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_image_scale);
        scaleView = (ScalableImageView) findViewById(R.id.imgViewScalable);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("title")) {
                final ActionBar ab = getSupportActionBar();
                if (ab != null) {
                    ab.setTitle(extras.getString("title"));
                }
            }
            // When both a URL and a drawable resource are given, both are applied and the drawable
            // is set last.
            if (extras.containsKey("bmp_url")) {
                scaleView.setImageURL(extras.getString("bmp_url"));
            }
            if (extras.containsKey("drawableResId")) {
                // If the key holds a non-int value, getInt returns -1, and getDrawable throws
                // Resources.NotFoundException for that id.
                final int resId = extras.getInt("drawableResId", -1);
                scaleView.setImageDrawable(getDrawable(resId));
            }
        }
    }
}
