package unnamed;

/**
 * Stores the app is distributed through, in the order ModifierUtils.getStoreUrl reads them.
 */
public enum DistributionType {
    GOOGLE, AMAZON, HUAWEI, XIAOMI
}
