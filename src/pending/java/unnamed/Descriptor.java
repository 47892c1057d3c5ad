/*
 * Named, annotated declaration that can be substituted, copied, and visited with a visitor and
 * extra data.
 */
package unnamed;

public interface Descriptor extends Annotated {
   Name getName();

   Descriptor substitute();

   Descriptor copy();

   Object visit(DescriptorVisitor visitor, Object data);
}
