package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/DefaultProvider.java: only kind 23 (the
// advertising page of the licence screen), until the whole file comes in and replaces it.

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
            default:
                throw new IllegalStateException("kind " + kind + " waits in src/pending");
        }
    }
}
