package unnamed;

import android.app.Activity;
import android.widget.Spinner;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The config view of a rendered layer (a Mapsforge map): its render config, the themes offered and
 * the spinners for theme and text scale, and the file-picker menu whose result it waits for.
 */
public final class FilePickerMenuHandler {
    public final Lazy<FilePickerHelper> filePickerHelper = LazyKt.lazy(FilePickerHelper::new);
    public MarkerPaints config;
    public final ArrayList<ThemeItem> items = new ArrayList<>();
    public Spinner spTextScale;
    public Spinner spTheme;

    /** One theme offered: its name, and the theme (null: the map file reader's built-in theme). */
    public static final class ThemeItem {
        public final String name;
        public final Object theme;

        public ThemeItem(String name, Object theme) {
            this.name = name;
            this.theme = theme;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public FilePickerMenuHandler() {
    }

    public FilePickerMenuHandler(Activity activity, MarkerPaints config) {
        this.config = config;
        this.items.add(new ThemeItem(activity.getString(R.string.theme_default), null));
    }
}
