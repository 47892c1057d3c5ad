/*
 * Maps one double to another; its single method lets a lambda supply the mapping.
 */
package unnamed;

public interface DoubleTransform {
    double apply(double value);
}
