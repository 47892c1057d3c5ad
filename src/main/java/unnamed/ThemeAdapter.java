package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The render themes offered in a Mapsforge layer's config view, by their names. */
public final class ThemeAdapter extends ArrayAdapter<FilePickerMenuHandler.ThemeItem> {
    public ThemeAdapter(Context context, List<FilePickerMenuHandler.ThemeItem> items) {
        super(context, android.R.layout.simple_spinner_dropdown_item, items);
    }
}
