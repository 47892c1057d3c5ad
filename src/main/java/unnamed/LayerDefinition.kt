package unnamed

/** A WMTS layer's definition (PageCounterMapActivity.buildLayerDefinition): service name, layer, title and bounds. */
class LayerDefinition(val name: String, val layerName: String, val title: String, val bounds: GeoBounds)
