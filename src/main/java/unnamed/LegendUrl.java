package unnamed;

/** The LegendURL of a WMS layer's style: the legend image's size, format and address. */
public final class LegendUrl {
    public final int width;
    public final int height;
    public String format;
    public String href;

    public LegendUrl(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
