package unnamed;

/** Small XML text builders used by the file exporters, and the mime type of an exported file. */
public final class ComposeStates {

    private ComposeStates() {
    }

    /** Escapes the five XML special characters; null becomes an empty string. */
    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** An element with text content on one line. */
    public static String element(String name, String value) {
        return "<" + name + ">" + value + "</" + name + ">\n";
    }

    public static String startTag(String name) {
        return "<" + name + ">\n";
    }

    /** A start tag with attributes (values escaped); closed makes it an empty element. */
    public static String startTag(String name, String[] attNames, String[] attValues, boolean closed) {
        StringBuilder sb = new StringBuilder("<").append(name);
        for (int i = 0; i < attNames.length; i++) {
            sb.append(' ').append(attNames[i]).append("=\"").append(escape(attValues[i])).append('"');
        }
        return sb.append(closed ? "/>\n" : ">\n").toString();
    }

    public static String tagWithAttributes(String name, String[] attNames, String[] attValues, boolean closed) {
        return startTag(name, attNames, attValues, closed);
    }

    public static String startBlock(String name) {
        return startTag(name);
    }

    public static String openTag(String name) {
        return startTag(name);
    }

    public static String endBlock(String name) {
        return endTag(name);
    }

    public static String endTag(String name) {
        return "</" + name + ">\n";
    }

    /** A start tag with one attribute, left open for content. */
    public static String emptyTag(String name, String attName, String attValue) {
        return startTag(name, new String[]{attName}, new String[]{attValue}, false);
    }

    public static String closeTag(String name) {
        return endTag(name);
    }

    public static String openTagLine(String name) {
        return startTag(name);
    }

    public static String openTagInline(String name) {
        return "<" + name + ">";
    }

    public static String openTagWithAttr(String name, String attName, String attValue) {
        return emptyTag(name, attName, attValue);
    }

    public static String openTagWithAttrs(String name, String[] attNames, String[] attValues, boolean closed) {
        return startTag(name, attNames, attValues, closed);
    }

    /**
     * The mime type of an exported or imported file, from its extension: the map formats the app
     * writes and reads, else the platform's table; null when neither knows it.
     */
    public static String mimeTypeFor(String path) {
        int dot = path.lastIndexOf('.');
        String ext = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
        switch (ext) {
            case "gpx": return "application/gpx+xml";
            case "kml": return "application/vnd.google-earth.kml+xml";
            case "kmz": return "application/vnd.google-earth.kmz";
            case "tcx": return "application/vnd.garmin.tcx+xml";
            case "geojson": return "application/geo+json";
            default: return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
    }
}
