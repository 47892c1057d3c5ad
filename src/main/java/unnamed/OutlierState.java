package unnamed;

/**
 * LocationTracker's record of fixes moving away from (direction 1) or towards (direction 2) its
 * target: the last and smallest distance seen and how many moves in a row went the same way.
 */
public final class OutlierState {
    public double lastDistance;
    public double minDistance;
    public int direction;
    public int streak;
}
