package unnamed;

/** A note a layer shows once when it is put on the map: a string resource, maybe holding links. */
public final class LayerAnnotation {
    public final int annotationResId;
    public final boolean containsLinks;

    public LayerAnnotation(int annotationResId, boolean containsLinks) {
        this.annotationResId = annotationResId;
        this.containsLinks = containsLinks;
    }
}
