/*
 * Two-call lifecycle contract: start begins the work and stop ends it.
 */
package unnamed;

public interface Startable {
	void start();

	void stop();
}
