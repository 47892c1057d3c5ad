package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/MarkerPaints.java: the field a rendered layer's
// overlay hands its file-picker menu in (AddLocalRenderedMapActivity.onActivityResult); the whole file
// replaces it when it comes in.
public final class MarkerPaints {
    public Object highlightShadowPaint;
}
