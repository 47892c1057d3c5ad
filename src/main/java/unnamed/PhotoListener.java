package unnamed;

/** Told when a requested photo is shown. */
public interface PhotoListener {
}
