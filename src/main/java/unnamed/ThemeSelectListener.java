package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/** The theme spinner of a Mapsforge layer's config view: the chosen theme becomes the config's. */
public final class ThemeSelectListener implements AdapterView.OnItemSelectedListener {
    public final FilePickerMenuHandler holder;
    public final Activity activity;

    public ThemeSelectListener(FilePickerMenuHandler holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        holder.config.primaryPaint = holder.items.get(position).theme;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
