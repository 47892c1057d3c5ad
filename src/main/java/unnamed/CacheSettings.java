package unnamed;

import android.media.ExifInterface;

import java.io.IOException;

/** EXIF data of a photo file; an unreadable file reads as no data. */
public final class CacheSettings {
    public ExifInterface exif;

    public CacheSettings(String path) {
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            exif = null;
        }
    }

    public final String getAttribute(String tag) {
        return exif == null ? null : exif.getAttribute(tag);
    }

    /** The EXIF orientation code (1 normal, 3 180°, 6 90°, 8 270°), 0 when unknown. */
    public final int getOrientation() {
        return exif == null ? 0 : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
    }

    /**
     * Degrees from an EXIF rational triple "d/1,m/1,s/100" and its reference letter (S and W
     * negative); malformed text throws IllegalArgumentException.
     */
    public static double parseLatLon(String value, String ref) {
        try {
            String[] parts = value.split(",", -1);
            double result = rational(parts[0]) + rational(parts[1]) / 60.0 + rational(parts[2]) / 3600.0;
            return ref.equals("S") || ref.equals("W") ? -result : result;
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static double rational(String text) {
        String[] p = text.split("/", -1);
        return Double.parseDouble(p[0].trim()) / Double.parseDouble(p[1].trim());
    }
}
