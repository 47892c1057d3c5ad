package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/DefaultProvider.java: only kinds 23 (the
// advertising page of the licence screen) and 24-26 (the track overlay's arrow points and path), until the whole file comes in and replaces it.

/**
 * Supplies the default value selected by kind; several kinds throw because no value was provided.
 */
public final class DefaultProvider implements Callback {
    public final byte kind;

    public DefaultProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object provide() {
        switch (kind) {
            case 23:
                return new AdvertisingFragment();
            case 24:
                // Fills all four slots so callers never see a null entry.
                CursorPoint[] points = new CursorPoint[4];
                for (int i = 0; i < points.length; i++) {
                    points[i] = new CursorPoint();
                }
                return points;
            case 25:
                ArrowPosition crosshair = new ArrowPosition();
                crosshair.point = new CursorPoint();
                return crosshair;
            case 26:
                return new CrossMarker();
            default:
                throw new IllegalStateException("kind " + kind + " waits in src/pending");
        }
    }
}
