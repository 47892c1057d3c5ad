/*
 * Marker type joining ChartDataSource and ChartDataConsumer, declaring no members of its own.
 */
package unnamed;

public interface ChartDataProvider extends ChartDataSource, ChartDataConsumer {}
