package unnamed;

/**
 * Null-safe object helpers.
 */
public final class Objects2 {
    private Objects2() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The name the minified callers use for {@link #equal}. */
    public static boolean areEqual(Object a, Object b) {
        return equal(a, b);
    }

    /**
     * The first element; an empty array throws NoSuchElementException.
     */
    public static Object first(Object[] array) {
        if (array.length == 0) {
            throw new java.util.NoSuchElementException("Array is empty.");
        }
        return array[0];
    }

    /** Throws for a lateinit property read before it was set. */
    public static void throwUninitialized(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    /**
     * Adds the stored shapes with the given uuids to the reference overlay, read off the main
     * thread; then done runs (the map screen redraws). Unknown uuids are skipped.
     */
    public static void loadReferences(ReferenceOverlay overlay, android.content.Context context, java.util.List<String> uuids, Callback done) {
        android.content.Context appContext = context.getApplicationContext();
        new Thread(() -> {
            ShapeDatabase shapes = (ShapeDatabase) ShapeDatabase.instance.get(appContext);
            for (String uuid : uuids) {
                try (android.database.Cursor c = shapes.database.query("shapes", new String[]{"_id"}, "uuid=?", new String[]{uuid}, null, null, null)) {
                    FeatureStore store = c.moveToFirst() ? shapes.loadGeoJson(appContext, c.getLong(0)) : null;
                    if (store != null) {
                        for (ShapeOverlay.Feature f : store.features) {
                            overlay.addFeature(f);
                        }
                    }
                } catch (Exception e) {
                    // a shape that can't be read is left out
                }
            }
            done.provide();
        }).start();
    }
}
