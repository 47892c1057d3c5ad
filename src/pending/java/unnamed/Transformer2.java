/*
 * Single-method contract that turns a TransformInput into a TransformOutput.
 */
package unnamed;

public interface Transformer2 {
   TransformOutput transform(TransformInput input);


}
