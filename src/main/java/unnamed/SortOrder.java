package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Orders of the list screens. Screens store the ordinal, and RouteViewModel.sortList picks the
 * comparator by it, so the order of the constants stays as it is.
 */
public enum SortOrder {
    Date,
    Name,
    DistanceDeviceLocation,
    DistanceMapCenter,
    TrackLength,
    RouteLength;

    public static final List<SortOrder> entries = Arrays.asList(values());
}
