/*
 * Link annotation identified by a tag, carrying an optional listener that
 * getLinkInteractionListener hands out; two annotations are equal when both the tag and the
 * listener match.
 */
package unnamed;

public final class ClickableLinkAnnotation extends LinkAnnotation {
    public final String tag;
    public final LinkInteractionListener target;

    public ClickableLinkAnnotation(String tag, LinkInteractionListener target) {
        this.tag = tag;
        this.target = target;
    }

    @Override // unnamed.LinkAnnotation
    public final LinkInteractionListener getLinkInteractionListener() {
        return this.target;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Intrinsics.areEqual treats two null targets as equal, while tag must not be null.
        return (obj instanceof ClickableLinkAnnotation) && this.tag.equals(((ClickableLinkAnnotation) obj).tag) && Intrinsics.areEqual(this.target, ((ClickableLinkAnnotation) obj).target);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // With a null listener, the result is tag.hashCode() * 961.
        LinkInteractionListener listener = this.target;
        // the listener may be null; the sum is multiplied once more at the end
        return ((this.tag.hashCode() * 31) + (listener != null ? listener.hashCode() : 0)) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringConcat.concat("LinkAnnotation.Clickable(tag=", this.tag, ")");
    }
}
