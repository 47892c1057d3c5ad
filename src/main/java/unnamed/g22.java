/*
 * Declares one method that takes an object and a Kotlin Continuation, the Java shape of a
 * one-parameter suspend function.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface g22 {
    Object m(Object obj, Continuation continuation);
}
