/*
 * Adapts a LayerSource to the LayerTarget interface by storing it; the class defines nothing else.
 */
package unnamed;

public final class SourceWrapper2 implements LayerTarget {

    public final LayerSource source;

    public SourceWrapper2(LayerSource source) {
        this.source = source;
    }
}
