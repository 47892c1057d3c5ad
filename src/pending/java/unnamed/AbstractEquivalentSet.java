/*
 * Base for EquivalentSet types whose equality is decided by their TypeRef. hashCode and equals
 * treat error and special types by identity, and compare every other type through its classifier
 * key and then the subclass's matchesType. Arguments come from a LazyCache that the constructor
 * builds over this object. getUpperBoundsSpec, getVariance and transformArguments give defaults
 * that subclasses may override.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class AbstractEquivalentSet implements EquivalentSet
{
    /**
     * Zero means not computed yet; hashCode fills it on its first call.
     */
    public int cachedHash;
    public final LazyCache lazyCache;
    public AbstractEquivalentSet(TypeSource source)
    {
        this.lazyCache = new LazyCache(source,
                new LazyInitializer(this, (byte) 1),
                new FallbackInitializer(this, (byte) 5)
        );
    }

    public abstract boolean matchesType(TypeRef type);
    public abstract Collection getSupertypes();

    public Request2 getUpperBoundsSpec()
    {
        return Constants2.create(UpperBoundsKind.CYCLIC_UPPER_BOUNDS, new String[0]);
    }

    public CompositionStrategy getVariance()
    {
        return CompositionStrategy.DEFAULT;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        // Equal hashes are required first, so sets with different classifier keys are rejected
        // before any type is compared.
        if (obj instanceof EquivalentSet && obj.hashCode() == this.hashCode())
        {
            EquivalentSet that = (EquivalentSet) obj;
            int result = that.getParameters().size();
            if (result == this.getParameters().size()) {
                TypeRef thisType = this.getType();
                TypeRef thatType = that.getType();

                // A null type on the other side, or an error or special type on either side, gives
                // false. In that case only the same object, caught at the top, counts as equal,
                // which matches the identity hash used for such types.
                if (thatType != null) {
                    boolean constaintInThis = Constants2.isError(thisType)
                            || Classifiers.isSpecial(thisType);
                    if (!constaintInThis) {
                        boolean constaintInThat = Constants2.isError(thatType)
                                || Classifiers.isSpecial(thatType);
                        if (!constaintInThat) {
                            return matchesType(thatType);
                        }
                    }

                    return false;
                }
            }
        }
        return false;

    }
    @Override
    public final int hashCode() {
        int result = this.cachedHash;
        if (result != 0) {
            return result;
        }

        TypeRef type = this.getType();

        boolean shouldIdentity = Constants2.isError(type)
                || Classifiers.isSpecial(type);
        // Error and special types hash by object identity. Two sets over the same ordinary
        // classifier share that key's hash and go on to matchesType in equals.
        if (shouldIdentity) {
            result = System.identityHashCode(this);
        } else {
            result = Classifiers.classifierOf(type).key.hashCode();
        }
        return this.cachedHash = result;

    }

    @Override
    public final List getArguments()
    {
        // The arguments are whatever lazyCache holds, cast to CachedArguments, so the cache must
        // produce that type.
        return ((CachedArguments) lazyCache.get()).items;
    }

    /**
     * Returns its input unchanged; this non-final hook lets subclasses rewrite the argument list.
     */
    public List transformArguments(List list)
    {
        return list;
    }

}
