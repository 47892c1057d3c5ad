/*
 * Abstract description of a member by owner class, name, signature and receiver, whose reflected
 * form is built by computeReflected and then cached. parameters and returnType both delegate to
 * that cached form through getReflectedOrThrow.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public abstract class ReflectiveCallable implements Reflective, Serializable {

    public final Class<?> ownerClass;
    public final String signature;
    public final String memberName;
    public final boolean isTopLevel;
    public final Object receiver;
    /**
     * Transient, so after deserialization this is null and the reflected form is rebuilt on next
     * use.
     */
    public transient Reflective cachedReflected;

    public ReflectiveCallable(Object receiver, Class ownerClass, String memberName, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.ownerClass = ownerClass;
        this.memberName = memberName;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    @Override
    public final String getName() {
        return this.memberName;
    }

    public final KotlinClassRef getKotlinClass() {
        Class ownerClass = this.ownerClass;
        // With no owner class the result is null; otherwise isTopLevel chooses kotlinInstance over
        // javaInstance.
        if (ownerClass == null) {
            return null;
        } else if (this.isTopLevel) {
            return ViewModelClassRef.INSTANCE.kotlinInstance(ownerClass);
        } else {
            return ViewModelClassRef.INSTANCE.javaInstance(ownerClass);
        }
    }

    @Override
    public final List parameters() {
        return this.getReflectedOrThrow().parameters();
    }

    @Override
    public final ReflectType returnType() {
        return this.getReflectedOrThrow().returnType();
    }

    public Reflective getReflectedOrThrow() {
        Reflective result = this.getCachedReflected();
        // A computeReflected result equal to this object raises TypeInferenceException; any other
        // result is cast to CombinedSource.
        if (result == this) {
            throw new TypeInferenceException();
        } else {
            return (CombinedSource) result;
        }
    }

    public Reflective getCachedReflected() {
        Reflective result = this.cachedReflected;
        // A null result is not cached, so computeReflected runs again on the next call.
        if (result == null) {
            result = this.computeReflected();
            this.cachedReflected = result;
        }
        return result;
    }

    public abstract Reflective computeReflected();
}
