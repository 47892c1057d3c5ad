/*
 * Three quality levels, each tied to a float threshold that grows from High to Low.
 */
package unnamed;

public enum Quality {
    High(60.0f),
    Medium(180.0f),
    Low(360.0f);

    public final float threshold;

    private Quality(float f) {
        this.threshold = f;
    }
}
