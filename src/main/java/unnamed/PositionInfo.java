package unnamed;

/** The map edge the on-map datafields sit at; they slide in from and out to that edge. */
public enum PositionInfo {
    Top, Bottom, Left, Right
}
