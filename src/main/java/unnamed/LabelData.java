package unnamed;

/** What a map label shows and where: its text at a map point. */
public final class LabelData {
    public final String text;
    public final GeoPoint4 point;

    public LabelData(String text, GeoPoint4 point) {
        this.text = text;
        this.point = point;
    }
}
