package unnamed;

/** A layer whose annotation is shared by several layers; the id keys its "don't show again" setting. */
public interface AnnotationLayer {
    String getAnnotationId();
}
