package unnamed;

/** How the route time estimate of LocationRequestOptions is made: from the average speed, or from time deltas. */
public enum SpeedMode {
    SpeedAvg, TimeDelta
}
