package unnamed;

/** Provides a default {@link Backend} instance. */
public interface BackendProvider {

    Backend BACKEND = createBackend();


    static Backend createBackend() {
        return BackendHolder.INSTANCE;
    }
}
