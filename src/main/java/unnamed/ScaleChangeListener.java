package unnamed;

/** Told the new scale of a scalable image. */
public interface ScaleChangeListener {
    void onScaleChanged(float scale);
}
