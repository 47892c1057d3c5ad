package unnamed;

/** The value the weather chart's line follows. */
public enum ChartType {
    Temperature,
    WindSpeed
}
