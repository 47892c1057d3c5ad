package unnamed;

/** A shape of the shapes database as the shape overlay (27) shows it; id is its database id. */
public final class Shape {
    public final long id;

    public Shape(long id) {
        this.id = id;
    }
}
