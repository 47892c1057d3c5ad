/*
 * Holds the details of one WMS layer: title, abstract, legend graphic URL and format, and whether
 * the info came from cache. equals and hashCode cover all five fields, and the four strings may be
 * null.
 */
package unnamed;

public final class WmsLayerInfo {
    public final String title;
    public final String abstractText;
    public final String legendGraphicUrl;
    public final String legendGraphicFormat;
    public final boolean fromCache;

    public WmsLayerInfo(String title, String abstractText, String legendGraphicUrl, String legendGraphicFormat, boolean fromCache) {
        this.title = title;
        this.abstractText = abstractText;
        this.legendGraphicUrl = legendGraphicUrl;
        this.legendGraphicFormat = legendGraphicFormat;
        this.fromCache = fromCache;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise the other object must be a WmsLayerInfo
        // whose five fields all match.
        if (this != other) {
            if (other instanceof WmsLayerInfo) {
                WmsLayerInfo otherInfo = (WmsLayerInfo) other;
                // Objects2.areEqual takes the place of equals on the strings, since each may be
                // null.
                if (Objects2.areEqual(this.title, otherInfo.title) &&
                        Objects2.areEqual(this.abstractText, otherInfo.abstractText) &&
                        Objects2.areEqual(this.legendGraphicUrl, otherInfo.legendGraphicUrl) &&
                        Objects2.areEqual(this.legendGraphicFormat, otherInfo.legendGraphicFormat) &&
                        this.fromCache == otherInfo.fromCache) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String title = this.title;
        // Each string counts 0 when null, and the running total is multiplied by 31 after every
        // string.
        int result = (title == null ? 0 : title.hashCode()) * 31;
        String abstractText = this.abstractText;
        result = (result + (abstractText == null ? 0 : abstractText.hashCode())) * 31;
        String legendUrl = this.legendGraphicUrl;
        result = (result + (legendUrl == null ? 0 : legendUrl.hashCode())) * 31;
        String legendFormat = this.legendGraphicFormat;
        result = (result + (legendFormat == null ? 0 : legendFormat.hashCode())) * 31;
        // With all four strings null the hash is just the boolean's: 1231 for true and 1237 for
        // false.
        return Boolean.hashCode(this.fromCache) + result;
    }

    @Override
    public final String toString() {
        // Labels and values are handed to the Helpers calls in display order; fromCache and the
        // closing parenthesis are appended last, giving "WMSLayerInfo(title=…, abstract=…,
        // legendGraphicUrl=…, legendGraphicFormat=…, fromCache=true)".
        StringBuilder builder = Helpers.buildFourStrings("WMSLayerInfo(title=", this.title, ", abstract=", this.abstractText, ", legendGraphicUrl=");
        Helpers.appendFourStringsVoid(builder, this.legendGraphicUrl, ", legendGraphicFormat=", this.legendGraphicFormat, ", fromCache=");
        return builder.append(this.fromCache).append(")").toString();
    }
}
