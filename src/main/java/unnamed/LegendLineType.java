package unnamed;

/** How a legend row's MapLegendView draws its item: a line in the item's colour, or its icon. */
public enum LegendLineType {
    LINE,
    ICON
}
