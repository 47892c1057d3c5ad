/*
 * Declares two float operations: combining two values and transforming a single one.
 */
package unnamed;

public interface FloatMapper {
    float combine(float left, float right);
    float transform(float value);
}
