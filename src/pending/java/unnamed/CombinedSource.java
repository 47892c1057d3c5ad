/*
 * Joins Source and Target into one type without adding any methods.
 */
package unnamed;

public interface CombinedSource extends Source, Target {
}
