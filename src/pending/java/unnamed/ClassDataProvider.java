/*
 * Supplies class data for package names, but only when a package passes a check against
 * BUILT_INS_NAME; any other package gets no resource stream and so yields null. Results are
 * memoized through a cache that the source factory creates around an IndexedFunction over this
 * provider. collectCandidates adds the cached value when it is non-null, and isEmpty reads a
 * finished entry through the cache but otherwise loads directly. Function lookups always return
 * the empty collection.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public final class ClassDataProvider implements ClassLookup {
   public ProviderComponents components;
   public final CacheFactory source;
   public final ModuleInfo resolver;
   public final MemoCache cache;

   public ClassDataProvider(CacheFactory source, TaggedHolder moduleDescriptor, ModuleInfo resolver) {
      this.source = source;
      this.resolver = resolver;
      this.cache = source.createMemoized(new IndexedFunction(this, (byte)2));
   }

   public final ClassFileData loadClassFile(k62 packageName) {
      of4 builtInsName = BuiltInNames.BUILT_INS_NAME;
      InputStream stream;
      // When the check fails, no resource is opened and loadClassFile returns null.
      if (!packageName.a.h(builtInsName)) {
         stream = null;
      } else {
         stream = TypeSystemContextImpl.getResourceStream(BuiltInProtocol.resourcePath(packageName));
      }

      // A null stream short-circuits to null, so readClassData only ever receives an open stream.
      return stream != null ? MapLayerHost.readClassData(packageName, this.source, this.resolver, stream) : null;
   }

   @Override
   public final Collection getFunctions(k62 name, h92 nameFilter) {
      return EmptyItems.INSTANCE;
   }

   @Override
   public final void collectCandidates(k62 packageName, ArrayList result) {
      Object candidate = this.cache.lookup(packageName);
      if (candidate != null) {
         result.add(candidate);
      }
   }

   @Override
   public final boolean isEmpty(k62 packageName) {
      MemoCache cache = this.cache;
      Object cached = ((ConcurrentHashMap)cache.map).get(packageName);
      // A finished entry in the backing map is read through the cache; an absent key or one marked
      // COMPUTING calls loadClassFile directly, bypassing the memo. Either way the package counts
      // as empty only when the resulting data is null.
      return (cached != null && cached != ComputationState.COMPUTING ? (FragmentData)cache.lookup(packageName) : this.loadClassFile(packageName)) == null;
   }
}
