package unnamed;

/** One entry of the altitude settings screen: its shown name, its reference and whether it is the stored one. */
public final class AltitudeReferenceItem {
    public final String name;
    public final AltitudeReference reference;
    public final boolean selected;

    public AltitudeReferenceItem(String name, AltitudeReference reference, boolean selected) {
        this.name = name;
        this.reference = reference;
        this.selected = selected;
    }
}
