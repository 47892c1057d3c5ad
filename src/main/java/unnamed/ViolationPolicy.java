/*
 * Three policy levels for violations: ignore, warn and strict.
 */
package unnamed;

public enum ViolationPolicy {
    IGNORE("ignore"),
    WARN("warn"),
    STRICT("strict");

    private ViolationPolicy(String str) {
    }
}
