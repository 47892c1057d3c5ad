/*
 * Wraps a reflective constructor so callers pass only the visible arguments, and call adds the
 * hidden ones around them. kind picks the layout: 1 reports every generic parameter type, other
 * kinds drop the first and last. call checks args, builds the full array and invokes newInstance.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ConstructorInvoker extends MemberCaller implements Invocable {

   public final byte kind;
   public final Object caller;

   public ConstructorInvoker(Constructor<?> constructor, Object caller, byte kind) {
      // For kinds other than 1, copyOfRange from 1 to length − 1 drops the first and last types;
      // two or fewer parameters give an empty list.
      super(constructor, constructor.getDeclaringClass(),  null, kind == 1 ? constructor.getGenericParameterTypes() :
         (Type[])(constructor.getGenericParameterTypes().length <= 2 ?
          new Type[0] :
          (Type[])ActivityEnhancer.copyOfRange(constructor.getGenericParameterTypes(), 1, constructor.getGenericParameterTypes().length - 1)));
      this.kind = kind;
      this.caller = caller;
   }

   @Override
   public final Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
      switch (this.kind) {
         // Kind 0 puts the caller first and a null last, so args (a, b) become (caller, a, b,
         // null).
         case 0: {
            this.checkArguments(args);
            Constructor constructor = (Constructor)this.member;
            CheckedListener spread = new CheckedListener(3);
            spread.add(this.caller);
            spread.addSpread(args);
            spread.add((Object)null);
            ArrayList list = (ArrayList)spread.list;
            return constructor.newInstance(list.toArray(new Object[list.size()]));
         }
         // Other kinds only prepend the caller: (a, b) become (caller, a, b).
         default: {
            this.checkArguments(args);
            Constructor constructor = (Constructor)this.member;
            CheckedListener spread = new CheckedListener(2);
            spread.add(this.caller);
            spread.addSpread(args);
            ArrayList list = (ArrayList)spread.list;
            return constructor.newInstance(list.toArray(new Object[list.size()]));
         }
      }
   }
}
