package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/NexradTimeLabel.java: the legend entry of the
// NEXRAD overlay's time, which the legend's rows and taps test for (MapLegendAdapter,
// MapLegendFragment); its owner NexradMesonetWTime and its label wait in pending, so the build makes none.

public final class NexradTimeLabel extends LegendContent {
}
