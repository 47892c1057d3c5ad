package unnamed

/** The legend entry of an overlay with the app's own legend page (the web view LegendWebViewFactory shows). */
class DefaultLegendItem : LegendWebViewFactory()
