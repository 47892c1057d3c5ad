package unnamed;

/** The walked position on an animated track map: its marker point and the animation state shown. */
public final class WalkPosition {
    public final GeoPoint4 marker = new GeoPoint4();
    public ViewportState state;

    public final void update(ViewportState state) {
        this.state = state;
    }
}
