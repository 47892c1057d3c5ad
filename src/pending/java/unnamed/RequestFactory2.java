/*
 * One-method factory interface that creates a RequestHandle from a RequestSpec.
 */
package unnamed;

public interface RequestFactory2 {
    RequestHandle create(RequestSpec requestSpec);
}
