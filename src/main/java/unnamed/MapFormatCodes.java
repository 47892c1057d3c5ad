package unnamed;

/** Maps a format code back to its {@link MapFormat}. */
public final class MapFormatCodes {
    private MapFormatCodes() {
    }

    /** An unknown code gives {@link MapFormat#UNKNOWN}. */
    public static MapFormat fromCode(int code) {
        for (MapFormat format : MapFormat.values()) {
            if (format.code == code) {
                return format;
            }
        }
        return MapFormat.UNKNOWN;
    }
}
