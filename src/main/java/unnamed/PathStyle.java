package unnamed;

/**
 * How ShapedBitmapMaker.renderPath draws a path: its line, an optional fill, the dots that mark its
 * start and end in their own colours, and whether the picture gets a white background.
 */
public class PathStyle {
    public Object strokePaint;
    public Object fillPaint;
    public Object dotPaint;
    public boolean drawBackground;
    public int startColor;
    public int endColor;
}
