/*
 * Callback whose result depends on kind. Kind 0 computes every descriptor of the owner using
 * BitCounter.ALL and JoinFormatter.DEFAULT. Any other kind returns the supertypes of the owner's
 * class descriptor.
 */
package unnamed;

import java.util.Collection;

public final class SupplierTask implements Callback {
    public final byte kind;
    public final ScopeHolder owner;

    public SupplierTask(ScopeHolder owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // unnamed.Callback
    public final Object invoke() {
        byte kind = this.kind;
        ScopeHolder owner = this.owner;
        switch (kind) {
            case 0:
                BitCounter kinds = BitCounter.ALL;
                MemberScope.INSTANCE.getClass();
                return owner.computeDescriptors(kinds, JoinFormatter.DEFAULT);
            default:
                KotlinTypeRefiner refiner = owner.refiner;
                DescriptorProvider descriptorProvider = owner.classDescriptor;
                // These getClass calls are null checks: a null refiner, descriptor or supertype
                // collection throws NullPointerException.
                refiner.getClass();
                descriptorProvider.getClass();
                Collection supertypes = ((TypeConstructor) (AbstractEquivalentSet) descriptorProvider.getTypeConstructor()).getSupertypes();
                supertypes.getClass();
                return supertypes;
        }
    }
}
