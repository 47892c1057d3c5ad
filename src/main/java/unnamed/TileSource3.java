/*
 * Builds tile image URLs for one of three addressing schemes, chosen by the type byte. Type 0
 * turns tile coordinates into a quadkey string, type 1 writes zoom, row and column as path
 * segments, and other types flip the row index and hand off to a TileUrlSource built in the
 * constructor. The source field carries either a string or that delegate, depending on the
 * constructor and the type. getTileUrl, getServiceName and getMinZoom all branch on the same type
 * value.
 */
package unnamed;

import java.util.Locale;

public final class TileSource3 extends BaseTileSource {

    /**
     * Set once at construction; the boolean constructor always sets 0.
     */
    public final byte type;
    /**
     * Holds a suffix string or null for type 0, the service-name string for type 1, and a
     * TileUrlSource for type 2.
     */
    public final Object source;

    public TileSource3(String name, String urlQueryParams, byte type) {
        super(name, urlQueryParams);
        this.type = type;
        // Throws NullPointerException for a null name, though only after the superclass
        // constructor has already received it.
        name.getClass();

        // Only type 2 gets a delegate. Any other type stores a string, which would make the cast
        // in getTileUrl's default branch fail for types other than 0, 1 and 2.
        switch(type) {
            case 2:
                this.source = new TileUrlSource(name, urlQueryParams, (byte) 1);
                break;
            default:
                this.source = "zyx";
                break;
        }
    }

    public TileSource3(String name, String tileExtension, boolean addLocale) {
        super(name, tileExtension);
        this.type = 0;
        name.getClass();

        StringBuilder suffixBuilder = new StringBuilder();
        if (tileExtension != null) {
            suffixBuilder.append(tileExtension);
        }

        if (addLocale) {
            Locale locale = Locale.getDefault();
            // The locale parameter opens the query with "?" when there is no extension and joins
            // with "&" otherwise; extension ".jpeg?g=1" in locale en_US gives
            // ".jpeg?g=1&mkt=en-US".
            suffixBuilder.append(tileExtension == null ? "?" : "&").append("mkt=").append(locale.getLanguage()).append("-").append(locale.getCountry());
        }

        // An empty builder is stored as null, so getTileUrl appends nothing.
        String suffix = suffixBuilder.length() > 0 ? suffixBuilder.toString() : null;
        this.source = suffix;
    }

    @Override
    public int getMinZoom() {
        // Quadkey sources report a minimum zoom of 1, and the others defer to the base class.
        switch(this.type) {
            case 0:
                return 1;
            default:
                return super.getMinZoom();
        }
    }

    @Override
    public String getTileUrl(int zoom, long tilex, long tiley) {

        switch (this.type) {
            case 0: {
                StringBuilder quadKey = new StringBuilder();

                // Each digit interleaves one bit of x (+1) and one bit of y (+2).
                for (int i = zoom; i > 0; --i) {
                    // Bits run from the highest level down. For zoom 3, x 3 (binary 011) and y 5
                    // (binary 101), the digits are 2, 1 and 3, giving the key "213". Zoom 0 yields
                    // an empty key.
                    long mask = 1L << (i - 1);
                    char digit = '0';
                    if ((tilex & mask) != 0L) {
                        digit++;
                    }
                    if ((tiley & mask) != 0L) {
                        digit += 2;
                    }
                    quadKey.append(digit);
                }

                String key = quadKey.toString();
                StringBuilder encodedUrl = new StringBuilder().append(this.baseUrl).append(key);
                String suffix = (String) this.source;
                if (suffix != null) {
                    encodedUrl.append(suffix);
                }

                return encodedUrl.toString();
            }
            case 1: {
                // Path order is zoom, then row, then column, and the suffix comes from the
                // inherited field rather than from source.
                StringBuilder encodedUrl = new StringBuilder(this.baseUrl);
                encodedUrl.append(zoom);
                encodedUrl.append("/");
                encodedUrl.append(tiley);
                encodedUrl.append("/");
                encodedUrl.append(tilex);
                if (this.suffix != null) {
                    encodedUrl.append(this.suffix);
                }
                return encodedUrl.toString();
            }

            default: {
                // Rows are counted from the opposite edge: at zoom 3 there are 8 rows, so y 2
                // becomes 8 - 2 - 1 = 5.
                long num2Deg = (long) (Math.pow(2.0, zoom) - tiley - 1.0);
                return ((TileUrlSource) this.source).getTileUrl(zoom, tilex, num2Deg);
            }
        }
    }

    @Override
    public String getServiceName() {
        switch(this.type) {
            case 0:
                return "bing";
            case 1:
                return (String)this.source;
            default:
                return "tms";
        }
    }

}
