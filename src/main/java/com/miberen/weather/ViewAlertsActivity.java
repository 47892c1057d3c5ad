/*
 * Shows the alerts passed as a parcelable array under "alerts" in a vertical RecyclerView list.
 */
package com.miberen.weather;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BaseActivity2;
import unnamed.MultiTypeAdapter2;

/**
 * Activity for displaying weather alerts in a list.
 */
public final class ViewAlertsActivity extends BaseActivity2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alerts);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Bundle extras = getIntent().getExtras();
        Parcelable[] alerts = null;
        // With no extras or no array, no adapter is set and the list stays empty.
        if (extras != null) {
            alerts = extras.getParcelableArray("alerts");
        }
        if (alerts != null) {
            List<Alert> list = new ArrayList<>();
            // Each element is cast to Alert, so an array holding any other parcelable type throws
            // ClassCastException here.
            for (Parcelable alert : alerts) {
                list.add((Alert) alert);
            }
            // The list is turned back into an array, in the original order, for MultiTypeAdapter2;
            // requireNonNull throws if no inflater is returned.
            recyclerView.setAdapter(new MultiTypeAdapter2(Objects.requireNonNull(getLayoutInflater()), list.toArray(new Alert[0])));

        }

    }

}
