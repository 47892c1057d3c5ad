/*
 * Wraps a media-type string as a value object whose equality and hash code depend only on that
 * string, so two instances built from the same text behave as one key in maps and sets.
 */
package unnamed;

public final class MediaType {

    public static final MediaType TEXT_ANY = new MediaType("text/*");

    public static final MediaType ANY = new MediaType("*/*");

    public final String representation;

    public MediaType(String representation) {
        this.representation = representation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MediaType))
            return false;

        return representation.equals(((MediaType) obj).representation);
    }

    @Override
    public final int hashCode() {
        return representation.hashCode();
    }

    @Override
    public final String toString() {
        return "MediaType(representation='" + this.representation + "')";
    }
}
