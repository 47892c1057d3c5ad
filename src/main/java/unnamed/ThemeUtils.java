package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Day/night mode of the app: 1 day, 2 night, -1 follow the system.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static void setDefaultNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
