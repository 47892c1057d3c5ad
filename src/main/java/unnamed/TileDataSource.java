package unnamed;

/** Where the data of one tile comes from. */
public interface TileDataSource {
}
