/*
 * Builds a Typeface from a single font family by calling Typeface.createFromFamiliesWithDefault
 * through reflection. findCreateMethod looks up that method for a given family class and makes it
 * accessible. createTypeface then wraps the family in a one-element array of that class and
 * invokes the stored method statically.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FamilyTypefaceLoader extends BaseTypefaceLoader {

    @Override
    public final Typeface createTypeface(Object typeface) {
        try {
            // The method takes an array of families, so one typed array is built to match the
            // parameter type found in findCreateMethod.
            Object familyArray = Array.newInstance(familyClass, 1);
            Array.set(familyArray, 0, typeface);
            // The method is static, so the receiver is null; "sans-serif" is the fallback family,
            // and -1 is passed for both the weight and the italic argument.
            return (Typeface) createMethod.invoke(null, new Object[]{familyArray, "sans-serif", -1, -1});
        } catch (IllegalAccessException | InvocationTargetException exception) {
            // Reflection failures are rethrown as runtime exceptions; the null below is returned
            // only if that helper returns normally.
            LinearGradients.throwRuntime(exception);
        }
        return null;
    }

    @Override
    public final Method findCreateMethod(Class clazz) throws NoSuchMethodException {
        // The array class of clazz must match the declared parameter exactly, since
        // getDeclaredMethod matches signatures by exact type.
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", new Class[]{Array.newInstance(clazz, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE});
        // getDeclaredMethod can return a method that isn't public, and setAccessible allows the
        // later invoke to call it.
        method.setAccessible(true);
        return method;
    }
}
