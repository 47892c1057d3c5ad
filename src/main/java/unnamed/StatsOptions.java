/*
 * Holds three profile flags fixed at construction; distances are always collected.
 */
package unnamed;

/** Which profiles a track's statistics collect besides the figures. */
public final class StatsOptions {
    /**
     * This is not a constructor parameter, so no caller can turn it off.
     */
    public final boolean computeDistances = true;
    public final boolean computeElevation;
    public final boolean computeSpeed;
    public final boolean computeDistanceProfile;

    public StatsOptions(boolean computeElevation, boolean computeSpeed, boolean computeDistanceProfile) {
        this.computeElevation = computeElevation;
        this.computeSpeed = computeSpeed;
        this.computeDistanceProfile = computeDistanceProfile;
    }
}
