/*
 * Shares one StylePrefs instance, built once with DefaultStyle as its style. Each holder looks up
 * the ShapeDatabase for the given context through HOLDER and starts with an empty items list.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class SettingsHolder {
    public static final StylePrefs instance;
    public final ArrayList items;

    static {
        DefaultStyle style = DefaultStyle.INSTANCE;
        StylePrefs prefs = new StylePrefs();
        prefs.style = style;
        instance = prefs;
    }

    public SettingsHolder(Context ctx) {
        ShapeDatabase database = (ShapeDatabase) ShapeDatabase.HOLDER.get(ctx);
        this.items = new ArrayList();
    }
}
