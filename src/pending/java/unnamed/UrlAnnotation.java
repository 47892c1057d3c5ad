/*
 * Value type pairing a URL with an optional in6 style. Two instances are equal when both fields
 * match through cx2.d.
 */
package unnamed;

/**
 * A link annotation that represents a link to a URL.
 */
public final class UrlAnnotation extends dq3 {
    public final String url;
    public final in6 style;

    public UrlAnnotation(String url, in6 style) {
        this.url = url;
        this.style = style;
    }

    @Override
    public final in6 a() {
        return this.style;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UrlAnnotation)) {
            return false;
        } else {
            UrlAnnotation annotation = (UrlAnnotation)other;
            if (!cx2.d(this.url, annotation.url)) {
                return false;
            } else {
                return cx2.d(this.style, annotation.style);
            }
        }
    }

    @Override
    public final int hashCode() {
        int base = this.url.hashCode() * 31;
        in6 currentStyle = this.style;
        int styleHash;
        if (currentStyle != null) {
            styleHash = currentStyle.hashCode();
        } else {
            styleHash = 0;
        }

        // A null style contributes 0. For example, the hash is then url.hashCode() times 961. The
        // url must be non-null.
        return (base + styleHash) * 31;
    }

    @Override
    public final String toString() {
        // Shows only the url, under the LinkAnnotation.Url label; the style is not included.
        return ConcatHelpers.concat3Strings("LinkAnnotation.Url(url=", this.url, ")");
    }
}
