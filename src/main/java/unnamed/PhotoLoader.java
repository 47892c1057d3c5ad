package unnamed;

/** Loads photos from content or file uris into image views. */
public final class PhotoLoader {
    private static PhotoLoader instance;

    public static synchronized PhotoLoader getInstance() {
        if (instance == null) {
            instance = new PhotoLoader();
        }
        return instance;
    }
}
