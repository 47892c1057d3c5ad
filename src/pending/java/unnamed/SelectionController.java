/*
 * Declares one test of whether two TypeConstructor values match.
 */
package unnamed;

public interface SelectionController {
   boolean matches(TypeConstructor expandedType, TypeConstructor type);
}
