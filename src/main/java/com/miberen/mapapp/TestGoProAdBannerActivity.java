/*
 * Test screen that puts the banner_gopro layout inside an ad container and wires two click
 * handlers: one on the banner area and one on a day/night toggle button.
 */
package com.miberen.mapapp;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;

import com.miberen.northamerica.free.R;

import unnamed.BannerClickListener;
import unnamed.BaseActivity;

public final class TestGoProAdBannerActivity extends BaseActivity {

    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    /**
     * This test screen has nothing to save.
     */
    @Override
    public final void saveChanges() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_gopro_banner);

        FrameLayout container = (FrameLayout) findViewById(R.id.adbanner_container);
        // With attachToRoot true, inflate returns the container rather than the inflated banner,
        // so the click listener is set on the whole FrameLayout.
        getLayoutInflater().inflate(R.layout.banner_gopro, container, true).setOnClickListener(
                new BannerClickListener(this, (byte) 0)
        );

        ((Button) findViewById(R.id.btToggleDayNight)).setOnClickListener(
                new BannerClickListener(this, (byte) 1)
        );
    }
}
