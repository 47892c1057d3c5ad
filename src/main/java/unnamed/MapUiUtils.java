package unnamed;

import java.util.Locale;

/** File naming for exports. */
public final class MapUiUtils {

    private MapUiUtils() {
    }

    /** name (with characters file systems refuse replaced by '_') plus the format's extension. */
    public static String buildFileName(String name, ExportFormat format) {
        String base = name == null || StringUtils.isBlank(name) ? "export" : name.trim().replaceAll("[\\\\/:*?\"<>|]", "_");
        return base + "." + extensionOf(format);
    }

    private static String extensionOf(ExportFormat format) {
        switch (format) {
            case TEXT:
                return "txt";
            case MIBEREN_WAYPOINT:
                return "zip";
            default:
                return format.name().toLowerCase(Locale.ROOT);
        }
    }
}
