package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/MarkerPaints.java: the field a rendered layer's
// overlay hands its file-picker menu in (AddLocalRenderedMapActivity.onActivityResult), and the render
// config of a Mapsforge layer (theme, text scale, the layer's callback); the whole file replaces it
// when it comes in.
public final class MarkerPaints {
    public Object primaryPaint;
    public float radius;
    public Object highlightShadowPaint;
    public Object callback;

    /** The defaults: the built-in theme at text scale 1. */
    public MarkerPaints(android.content.Context context) {
        this.radius = 1f;
    }
}
