package unnamed;

import android.content.Context;

import java.util.Locale;

/** The coordinate formatter of the app's screens: decimal degrees, latitude first. */
public final class FormatterFactory {
    private FormatterFactory() {
    }

    public static CoordinateFormatter forContext(Context context) {
        return (latitude, longitude) -> String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
    }
}
