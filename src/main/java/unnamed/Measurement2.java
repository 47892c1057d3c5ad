/*
 * Mutable holder for two int values and a float weight.
 */
package unnamed;

public final class Measurement2 {
    public int first;
    public int second;
    public float weight;
}
