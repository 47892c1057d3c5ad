package unnamed;

/**
 * The tutorial's colors and text size; color dims the whole screen for a step without a
 * rectangle.
 */
public final class TutorialBackdrop {
    public final int color;
    public final int bgColor;
    public final int textColor;
    public final float textSize;

    public TutorialBackdrop(int color, int bgColor, int textColor, float textSize) {
        this.color = color;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.textSize = textSize;
    }
}
