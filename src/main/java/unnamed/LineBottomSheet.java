package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * Bottom sheet of a line tapped at its start or end marker: its name and length, and a button
 * that starts editing its points on the map. The map hands the line over in the static item.
 */
public final class LineBottomSheet extends ItemBottomSheet<LineItem> {
    public static LineItem item;
    /** Set by the map's ActionModeHelper when it shows the sheet. */
    public ActionModeHelper helper;
    public TextView nameView;
    public TextView lengthView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        LinearLayout layout = new LinearLayout(ctx);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        nameView = new TextView(ctx);
        lengthView = new TextView(ctx);
        Button edit = new Button(ctx);
        edit.setText(R.string.edit);
        edit.setOnClickListener(v -> {
            LineItem line = data;
            if (helper != null && line != null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                helper.startLineEditing(line);
            }
        });
        layout.addView(nameView);
        layout.addView(lengthView);
        layout.addView(edit);
        if (data == null) {
            data = item;
        }
        show();
        return layout;
    }

    /** -1 shows the line handed in through item. */
    @Override
    public void load(Context context, long id) {
        if (id == -1L) {
            data = item;
        }
        show();
    }

    private void show() {
        LineItem line = data;
        if (line == null || nameView == null) {
            return;
        }
        nameView.setText(line.name);
        ArrayList points = line.points;
        double length = 0.0;
        for (int i = 1; i < points.size(); i++) {
            GeoPoint a = (GeoPoint) points.get(i - 1);
            GeoPoint b = (GeoPoint) points.get(i);
            length += DistanceCalculator.distance(a.lat, a.lon, b.lat, b.lon);
        }
        lengthView.setText(CompassFormat.formatLength(length, null));
    }
}
