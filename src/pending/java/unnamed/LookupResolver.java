/*
 * Resolves a module path for a source type, trying the local classes map first for every type. For
 * type 1 it asks the parent loader, but only when config has a provider. For type 4 it tries
 * factories, then aliases. Every hit other than a local class is wrapped in a DecoratedResolver
 * with a ResolverKind tag: 7 for factories, 8 otherwise.
 */
package unnamed;

import java.util.Map;

public final class LookupResolver implements PageLoader {

  public final LookupConfig config;
  public final Map<String, BackgroundTask3> classes;
  public final Map<String, Factory> factories;
  public final Map<String, BackgroundTask3> aliases;
  public final Supplier parentProvider;

  public LookupResolver(
      Map<String, BackgroundTask3> classes,
      Map<String, BackgroundTask3> aliases,
      Map<String, Factory> factories,
      Supplier parentProvider,
      LookupConfig config
  ) {

    this.classes = classes;
    this.aliases = aliases;
    this.factories = factories;
    this.parentProvider = parentProvider;
    this.config = config;
  }

  @Override
  public final BackgroundTask3 load(int sourceType, String modulePath) {

    BackgroundTask3 localModule = classes.get(modulePath);
    if (localModule != null) return localModule;

    // Returns null at once when config.provider is null, without asking the parent.
    if (sourceType == 1) {
      if (config.provider == null) return null;
      BackgroundTask3 parentModule = ((PageLoader) parentProvider.get()).load(sourceType, modulePath);

      return parentModule != null
          ? new DecoratedResolver(parentModule, new ResolverKind((byte) 8))
          : null;
    }

    // Types other than 1 and 4 resolve only from classes.
    if (sourceType != 4) return null;

    Factory factory = factories.get(modulePath);
    // A factory hit shadows an alias with the same path.
    if (factory != null) {
      return new DecoratedResolver(factory, new ResolverKind((byte) 7));
    }

    BackgroundTask3 anonymousModule = this.aliases.get(modulePath);

    return anonymousModule != null
        ? new DecoratedResolver(anonymousModule, new ResolverKind((byte) 8))
        : null;
  }
}
