package unnamed;

/** The parameters of a WMS GetMap request, in the order a layer wants them written. */
public enum WmsParam {
    Service, Request, Version, SRS, Layers, Styles, Exceptions, Format, Transparent
}
