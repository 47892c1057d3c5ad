/*
 * Hosts the stored measurements fragment under the tag "list" and forwards every DownloadListener
 * callback to it. commitNow adds the fragment synchronously, so the lookup works as soon as
 * onCreate returns. After recreation, the fragment manager restores the fragment under the same
 * tag.
 */
package com.miberen.mapapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.miberen.northamerica.free.R;

import unnamed.DownloadListener;
import unnamed.StoredMeasurementsFragment;

/**
 * Hosts the stored measurements list (StoredMeasurementsFragment); the answers of the list's
 * delete question, which come to the activity, are handed on to the list.
 */
public final class StoredMeasurementsFragmentActivity extends AppCompatActivity implements DownloadListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.stored_measurements);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new StoredMeasurementsFragment(), "list").commitNow();
        }
    }

    /**
     * Looks the fragment up by tag on every call instead of keeping a reference, so after
     * recreation it finds the restored instance.
     */
    public final StoredMeasurementsFragment getList() {
        return (StoredMeasurementsFragment) getSupportFragmentManager().findFragmentByTag("list");
    }

    @Override
    public void onPositiveButtonClicked(int action, Intent data) {
        getList().onPositiveButtonClicked(action, data);
    }

    @Override
    public void onNegativeButtonClicked(int action) {
        getList().onNegativeButtonClicked(action);
    }

    @Override
    public void onDialogCancelled(int action) {
        getList().onDialogCancelled(action);
    }
}
