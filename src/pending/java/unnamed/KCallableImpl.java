/*
 * Base for a reflective callable. The descriptor, parameters and return type are each computed on
 * first use through soft lazy values, and the caller through a lazy built with
 * LazyMode.PUBLICATION. Subclasses provide the caller, container, descriptor and bound state. call
 * runs the caller with the given arguments.
 */
package unnamed;

import java.util.List;

public abstract class KCallableImpl implements KCallable, KAnnotated {
    public final LazyValue descriptorLazy;
    public final LazyValue parametersLazy;
    public final LazyValue returnTypeLazy;

    public final InputMethodManagerLazy callerLazy;

    public KCallableImpl() {
        ResourceUtils.lazySoft(null, new LazyInit(this, (byte) 0));
        this.descriptorLazy = ResourceUtils.lazySoft(null, new LazyInit(this, (byte) 2));
        this.parametersLazy = ResourceUtils.lazySoft(null, new LazyInit(this, (byte) 3));
        this.returnTypeLazy = ResourceUtils.lazySoft(null, new LazyInit(this, (byte) 4));
        ResourceUtils.lazySoft(null, new LazyInit(this, (byte) 5));
        ResourceUtils.lazySoft(null, new LazyInit(this, (byte) 6));
        LazyInit initializer = new LazyInit(this, (byte) 7);
        this.callerLazy = LazyFactory2.lazy(LazyMode.PUBLICATION, initializer);
    }

    public abstract InvokableMember getCaller();

    public abstract ModuleHost getContainer();

    public abstract ChartDataSource getDescriptor();

    /**
     * The default has no bound receiver; subclasses may override it.
     */
    public InvokableMember getBoundReceiver() {
        return null;
    }

    public abstract boolean isBound();

    @Override
    public final List getParameters() {
        // getClass null-checks the computed value before it is cast to List.
        Object a = this.parametersLazy.getValue();
        a.getClass();
        return (List) a;
    }

    @Override
    public final KType getReturnType() {
        // getClass null-checks the computed value before it is cast to KType.
        Object a = this.returnTypeLazy.getValue();
        a.getClass();
        return (KType) a;
    }

    public final Object call(Object... args) {
        try {
            try {
                // An IllegalAccessException from the caller is wrapped in ReflectionError. Every
                // throwable, checked ones included, then leaves through sneakyThrow unchanged.
                return getCaller().invoke(args);
            } catch (IllegalAccessException e) {
                throw new ReflectionError(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean isAnnotationConstructor() {
        // True only for a constructor, named "<init>", whose declaring Java class is an annotation
        // type.
        return Intrinsics.areEqual(getName(), "<init>") && getContainer().getJavaClass().isAnnotation();
    }

    /**
     * Rethrows any throwable as it is; the unchecked cast lets checked exceptions pass undeclared,
     * and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
