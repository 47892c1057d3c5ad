package unnamed;

/**
 * A product of the app's store listing. code is the rental or subscription length in days, 0 for
 * a product that never runs out.
 */
public final class SkuEntry {
    public final String sku;
    public final int code;
    public final boolean subscription;

    public SkuEntry(String sku, int code, boolean subscription) {
        this.sku = sku;
        this.code = code;
        this.subscription = subscription;
    }
}
