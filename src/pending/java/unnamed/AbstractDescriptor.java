/*
 * Gives descriptors a fixed set of defaults: AccessLevels.DEFAULT access, final modality,
 * ENUM_ENTRY kind, empty scopes and lists, and no dispatch receiver or original. Subclasses supply
 * getScopeOf, getOwnScope and getDescriptorClass, and override whatever else differs.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class AbstractDescriptor implements Declaration, ItemListProvider
{
   @Override
   public AccessLevel getDefaultAccess()
   {
      AccessLevel res = AccessLevels.DEFAULT;
      return res;
   }

   @Override
   public ModalityKind getModality()
   {
      return ModalityKind.FINAL;
   }

   public DescriptorKind getKind()
   {
      return DescriptorKind.ENUM_ENTRY;
   }

   public DeclarationScope getDefaultScope()
   {
      return DeclarationScopes.EMPTY;
   }

   public DeclarationScope getScope()
   {
      return DeclarationScopes.EMPTY;
   }

   public abstract DeclarationScope getScopeOf(ScopeRef scopeRef);

   public abstract DeclarationScope getOwnScope();

   public DeclarationScope getUnsubstitutedScope()
   {
      // The root lookup and its validation run before the scope is returned.
      Validation.check(DescriptorHelper.getRoot(this));
      DeclarationScope scope = getScope();
      return scope;
   }

   // an empty substitution keeps the plain scope
   public DeclarationScope getMemberScope(ScopeRef scopeRef)
   {
      // A non-empty reference wraps getScope in a new SubstitutedScope on each call, built with a
      // substitutor made from that reference.
      if (scopeRef.isEmpty())
      {
         DeclarationScope scope = getScope();
         return scope;
      }
      ScopeSubstitutor substitutor = ScopeSubstitutor.create(scopeRef);
      return new SubstitutedScope(getScope(), substitutor);
   }

   @Override
   public abstract TypeRef getDescriptorClass();

   public ConstructorNode getDispatchReceiver()
   {
      return null;
   }

   public OriginalRef getOriginal()
   {
      return null;
   }

   public boolean hasSpecialOrigin()
   {
      return false;
   }

   public AbstractDescriptor thisDescriptor()
   {
      return this;
   }

   public boolean isExpect()
   {
      return false;
   }

   public boolean isActual()
   {
      return false;
   }

   public boolean isInline()
   {
      return false;
   }

   public boolean isSuspend()
   {
      return false;
   }

   /**
    * Collections.EMPTY_LIST is immutable, so a caller that adds to any of the returned lists gets
    * UnsupportedOperationException.
    */
   public List getTypeParameters()
   {
      List list = Collections.EMPTY_LIST;
      return list;
   }

   /**
    * There is no backing field by default, and every call throws unless a subclass overrides this.
    */
   public BackingField getBackingField()
   {
      throw new UnsupportedOperationException();
   }

   @Override
   public List getItems()
   {
      List res = Collections.EMPTY_LIST;
      return res;
   }

   public Collection getRelatedElements()
   {
      List res = Collections.EMPTY_LIST;
      return res;
   }
}
