/*
 * Value holder pairing a cached map page state with layer options and an optional layer type
 * string, with equality, hashing and a readable form.
 */
package unnamed;

public final class DisplayedCachedMapInfo {
    public final PageState cachedMapInfo;
    public final LayerOptions layerInfo;
    public final String layerType;

    public DisplayedCachedMapInfo(PageState cachedMapInfo, LayerOptions layerInfo, String str) {
        this.cachedMapInfo = cachedMapInfo;
        this.layerInfo = layerInfo;
        this.layerType = str;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is not a DisplayedCachedMapInfo, null included, gives false; the same
        // object falls through to the field checks.
        if (this != obj && !(obj instanceof DisplayedCachedMapInfo)) {
            return false;
        }
        DisplayedCachedMapInfo displayedCachedMapInfo = (DisplayedCachedMapInfo) obj;
        // cachedMapInfo is compared by identity, layerInfo with equals, and layerType null-safely
        // through Intrinsics.areEqual.
        return this.cachedMapInfo == displayedCachedMapInfo.cachedMapInfo && this.layerInfo.equals(displayedCachedMapInfo.layerInfo) && Intrinsics.areEqual(this.layerType, displayedCachedMapInfo.layerType);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash: (cached * 31 + layer) * 31 + type, where a null layerType
        // counts as 0.
        int hashCode = (this.layerInfo.hashCode() + (this.cachedMapInfo.hashCode() * 31)) * 31;
        String str = this.layerType;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DisplayedCachedMapInfo(cachedMapInfo=");
        sb.append(this.cachedMapInfo);
        sb.append(", layerInfo=");
        sb.append(this.layerInfo);
        sb.append(", layerType=");
        return Helpers.appendTwoStrings(sb, this.layerType, ")");
    }
}
