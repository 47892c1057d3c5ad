package com.miberen.mapapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.miberen.northamerica.free.R;

import unnamed.BaseActivity3;
import unnamed.LayerDetailFragment;

/**
 * The details of one layer on a screen of their own, where the layer list has no details pane: the
 * launching intent's extras ("layerId") go to LayerDetailFragment.
 */
public final class ManageLayerDetailsFragmentActivity extends BaseActivity3 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_with_fragment);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            Fragment fragment = new LayerDetailFragment();
            fragment.setArguments(this.getIntent().getExtras());
            this.getSupportFragmentManager().beginTransaction().add(R.id.rootView, fragment, "frag").commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
