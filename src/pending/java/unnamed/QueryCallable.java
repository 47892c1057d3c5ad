/*
 * Callable that, when called, runs a query for its key against the source's service and returns
 * whatever that query returns.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
   public final byte kind;
   public final Context3 source;
   public final String key;

   public QueryCallable(Context3 source, String key, byte kind) {
      this.kind = kind;
      this.source = source;
      this.key = key;
   }

   @Override
   public final Object call() {
      byte kind = this.kind;
      String key = this.key;
      Context3 source = this.source;
      // Every kind value, 0 or any other, leads to the same query call.
      switch(kind) {
      case 0:
         return ((QueryService)source.service).query(key);
      default:
         return ((QueryService)source.service).query(key);
      }
   }
}
