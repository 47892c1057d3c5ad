/*
 * Describes a reflected constructor as a method-style signature string. Each parameter type is
 * mapped to a descriptor, and the results are joined with no separator between an init prefix and
 * a void return suffix.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorSignature extends GlobalState {
   public final Constructor constructor;

   public ConstructorSignature(Constructor constructor) {
      this.constructor = constructor;
   }

   @Override
   public final String getSignature() {
      Class[] parameterTypes = this.constructor.getParameterTypes();
      return ActivityEnhancer.joinToString(parameterTypes, "", "<init>(", ")V", DescriptorMappers.CLASS_TO_DESCRIPTOR, 24);
   }
}
