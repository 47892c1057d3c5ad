/*
 * Names a metric for display: a label plus two MetricKeys, one for the label and one for the label
 * followed by " maximum".
 */
package unnamed;

public final class MetricDefinition implements Displayable {
    public final String label;
    public final MetricKey nameMetric;
    public final MetricKey maxNameMetric;

    public MetricDefinition(String label) {
        this.label = label;
        this.nameMetric = new MetricKey(label);
        // A label of "latency" gives the key "latency maximum".
        this.maxNameMetric = new MetricKey(label.concat(" maximum"));
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
