/*
 * Single-method factory that builds a ComposeLambda1 resolver for a given ResolutionRequest.
 */
package unnamed;

public interface ResolverFactory {
   ComposeLambda1 createResolver(ResolutionRequest source);
}
