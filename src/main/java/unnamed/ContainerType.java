package unnamed;

/**
 * What the map screen is doing, which picks the set of data fields shown over the map. The order
 * is fixed: the map screen reads the ordinals 1 to 5 (record, goto, route, navigation, locate me).
 */
public enum ContainerType {
    Undefined,
    Track,
    Goto,
    P2PRouteNavigation,
    Navigation,
    LocateMe
}
