package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shared weather helpers: the HTTP client and number format of the forecast request, and the
 * drawables of the OpenWeatherMap icon codes ("01d" ... "50n", drawable owm_01d ...).
 */
public final class WeatherIcons {
    public static final HttpFetcher fetcher = new HttpFetcher();
    public static final NumberFormat formatter;

    static {
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(4);
        formatter = format;
    }

    private WeatherIcons() {
    }

    /** The drawable of an icon code, or null when there is none for it. */
    public static Drawable getDrawable(Context context, String icon) {
        int id = icon == null ? 0 : context.getResources().getIdentifier("owm_" + icon, "drawable", context.getPackageName());
        return id == 0 ? null : context.getDrawable(id);
    }
}
