/*
 * Declares a Transformer2 that can also turn a ConverterPair into a FlaggedType shape.
 */
package unnamed;

public interface LayerFactory extends Transformer2 {
    FlaggedType createShape(ConverterPair pair);
}
