/*
 * Member lookup for a descriptor: filtered candidates by name, subtype check, supertypes, scopes,
 * argument resolution and declaration source.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface TypeMembers extends Descriptor {
    Collection getCandidates(FqName fqName, ComposeLambda0 nameFilter);

    boolean isSubtypeOf(TypeMembers typeMembers);

    List getSupertypes();

    Scope getScopeFor(FqName fqName);

    Object resolveArgument(Qualifier qualifier);

    ClassUtils getDeclarationSource();
}
