package unnamed;

/**
 * The store this build is distributed through.
 */
public abstract class Distribution {
    public static DistributionType current = DistributionType.GOOGLE;
}
