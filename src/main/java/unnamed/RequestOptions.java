package unnamed;

/** How a loaded photo is placed in its view. */
public final class RequestOptions {
    public boolean centerCrop;
    public int gravity;
}
