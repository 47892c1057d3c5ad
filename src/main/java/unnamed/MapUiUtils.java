package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/** File naming for exports. */
public final class MapUiUtils {

    private MapUiUtils() {
    }

    /**
     * Closes the stream at the end of a use block: with no earlier failure a failed close is thrown,
     * else it is added to that failure as suppressed. A null stream is skipped.
     */
    public static void closeQuietly(java.io.Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                CryptoHelper.throwIoException(e.getMessage());
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            cause.addSuppressed(t);
        }
    }

    /** name (with characters file systems refuse replaced by '_') plus the format's extension. */
    public static String buildFileName(String name, ExportFormat format) {
        String base = name == null || StringUtils.isBlank(name) ? "export" : name.trim().replaceAll("[\\\\/:*?\"<>|]", "_");
        return base + "." + extensionOf(format);
    }

    /**
     * The file name of an export of the items (FolderItem each): the item's name for one item,
     * else the count and the plural ("3 tracks").
     */
    public static String buildCountedName(ExportFormat format, String singular, String plural, java.util.List items) {
        if (items.size() == 1) {
            String name = ((FolderItem) items.get(0)).name;
            return buildFileName(name == null || StringUtils.isBlank(name) ? singular : name, format);
        }
        return buildFileName(items.size() + " " + plural, format);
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

    /** Offers the file behind uri to other apps ("send" chooser titled title). */
    public static void shareFile(Context context, Uri uri, String title, String subject, String text, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * The suggested name of a share or export of the items: the item's own name for one named item
     * (FolderItem), else singular for one item and the count and plural ("3 tracks") for more.
     */
    public static String buildUniqueName(java.util.List items, String singular, String plural) {
        if (items.size() == 1) {
            Object item = items.get(0);
            String name = item instanceof FolderItem ? ((FolderItem) item).name : null;
            return name == null || StringUtils.isBlank(name) ? singular : name;
        }
        return items.size() + " " + plural;
    }
}
