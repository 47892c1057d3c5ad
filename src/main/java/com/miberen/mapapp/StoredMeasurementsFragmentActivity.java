package com.miberen.mapapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import unnamed.MeasureModel;
import unnamed.MeasurementStore;
import unnamed.SampleSeries;
import unnamed.UnitOverride;

/**
 * The stored measurements, newest first, each with its name and its length (path) or area. A tap
 * hands the measurement's id back to the caller ("measurement_id") so the map can reopen it; a
 * long press offers to delete it.
 */
public final class StoredMeasurementsFragmentActivity extends AppCompatActivity {
    public ListView listView;
    public TextView emptyView;
    public final ArrayList<SampleSeries> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.stored_measurements);
        FrameLayout root = new FrameLayout(this);
        listView = new ListView(this);
        emptyView = new TextView(this);
        emptyView.setText(R.string.no_stored_measurements);
        root.addView(listView);
        root.addView(emptyView);
        listView.setEmptyView(emptyView);
        setContentView(root);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("measurement_id", items.get(position).id));
            finish();
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            SampleSeries item = items.get(position);
            new AlertDialog.Builder(this).setTitle(item.name).setMessage(R.string.delete)
                    .setPositiveButton(R.string.delete, (dialog, which) -> delete(item.id))
                    .setNegativeButton(android.R.string.cancel, null).show();
            return true;
        });
        load();
    }

    public final void load() {
        MeasurementStore store = (MeasurementStore) MeasurementStore.holder.get(this);
        items.clear();
        items.addAll(store.getMeasurementList());
        ArrayList<String> rows = new ArrayList<>();
        for (SampleSeries item : items) {
            MeasureModel model = new MeasureModel();
            model.points.addAll(item.points);
            model.areaMode.value = item.count == 1;
            String value = model.areaMode.value ? UnitOverride.formatArea(model.area(), null)
                    : UnitOverride.formatLength(model.length(), null);
            rows.add(item.name + "\n" + value);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void delete(long id) {
        MeasurementStore store = (MeasurementStore) MeasurementStore.holder.get(this);
        store.database.delete("measurements", "_id=?", new String[]{String.valueOf(id)});
        load();
    }
}
