/*
 * Immutable request with type tag 25 that carries a source, start and end positions, a bounding
 * region and a zoom that, being boxed, may be null.
 */
package unnamed;

public final class QueryRequest extends TypedRequest {

    public final RequestSource request;

    public final Position start;

    public final Position end;

    public final Region bounds;

    public final Integer zoom;

    public QueryRequest(RequestSource request, Position start, Position end, Region bounds, Integer zoom) {
        super((byte) 25);
        this.request = request;
        this.start = start;
        this.end = end;
        this.bounds = bounds;
        this.zoom = zoom;
    }

}
