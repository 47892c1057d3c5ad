package unnamed;

/** What the weather chart draws above each hour: the weather icon or the wind direction. */
public enum IconType {
    Weather,
    WindDeg
}
