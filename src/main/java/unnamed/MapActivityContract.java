package unnamed;

/** What a map screen tells about its state: the id of the layer it shows last. */
public interface MapActivityContract {
    long getLastUpdateTime();
}
