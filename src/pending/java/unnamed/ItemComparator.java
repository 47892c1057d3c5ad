/*
 * Two-argument test that decides whether two objects match.
 */
package unnamed;

public interface ItemComparator {
    boolean matches(Object a, Object b);
}
