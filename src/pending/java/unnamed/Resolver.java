/*
 * Pairs a readiness check with a resolve step that maps a Request2 to a ChainStep.
 */
package unnamed;

public interface Resolver {
	ChainStep resolve(Request2 request);

	boolean isReady();
}
