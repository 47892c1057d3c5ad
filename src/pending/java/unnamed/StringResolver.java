/*
 * Single-method lookup that turns a string into a ResolvedValue.
 */
package unnamed;

public interface StringResolver {

    ResolvedValue resolve(String str);
}
