/*
 * Pairs a type node and its argument nodes with an optional name. When a name is given, outer
 * holds an unnamed copy whose type and arguments are each passed through resolve, with null
 * entries kept as null. The copy has no outer of its own, so it goes only one level deep.
 */
package unnamed;

import java.util.ArrayList;

public final class ResolvedTypeNode {
    public final TypeNode type;
    public final ArrayList<TypeNode> arguments;
    public final String name;
    public final ResolvedTypeNode outer;

    public ResolvedTypeNode(TypeNode typeNode, ArrayList<TypeNode> arguments, String name) {
        this.type = typeNode;
        this.arguments = arguments;
        this.name = name;
        ResolvedTypeNode resolved = null;

        if (name != null) {
            TypeNode resolvedTypeNode = null;
            if (typeNode != null) {
                resolvedTypeNode = typeNode.resolve();
            }

            // arguments must be non-null whenever name is set, because it is iterated here.
            ArrayList<TypeNode> collection = new ArrayList<>(ListUtils.capacityFor(arguments, 10));
            for (TypeNode argType : arguments) {
                TypeNode resolvedArg = null;
                if (argType != null) {
                    resolvedArg = argType.resolve();
                }
                collection.add(resolvedArg);
            }
            resolved = new ResolvedTypeNode(resolvedTypeNode, collection, (String) null);
        }

        this.outer = resolved;
    }
}
