/*
 * Returns a long delay for an element and an int transition.
 */
package unnamed;

public interface DelayCalculator {
	long computeDelay(AnimatedElement element, int transition);
}
