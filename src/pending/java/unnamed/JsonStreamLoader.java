/*
 * Waits for a profile and a JSON config and records them, with the URL and path, as a CacheEntry
 * in lock's bounded entry list. It then returns the profile body as a UTF-8 byte stream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class JsonStreamLoader implements Callable
{
   public final UrlInfo urlInfo;
   public final LockHandle lock;
   public final SourceHolder profileSource;
   public final SourceHolder configSource;
   public final PathProvider pathSource;

   public JsonStreamLoader(LockHandle lock, SourceHolder profileSource, SourceHolder configSource,
                           UrlInfo urlInfo, PathProvider pathSource)
   {
      this.lock = lock;
      this.profileSource = profileSource;
      this.configSource = configSource;
      this.urlInfo = urlInfo;
      this.pathSource = pathSource;
   }

   @Override
   public final Object call() throws InterruptedException, ExecutionException
   {
      LockHandle lock = this.lock;
      SourceHolder sourceHolder = this.profileSource;
      SourceHolder source = this.configSource;
      UrlInfo urlInfo1 = this.urlInfo;
      PathProvider path = this.pathSource;
      // Each future.get call blocks until its result exists and rethrows an interruption or
      // execution failure to the caller of call.
      ProfileData profileData = (ProfileData) sourceHolder.future.get();
      String implClassName = profileData.body;
      JSONObject value = (JSONObject) source.future.get();
      String string = urlInfo1.url;
      CacheEntry entry = new CacheEntry((ProfileData) sourceHolder.future.get(), value, string, path);
      //noinspection SynchronizationOnLocalVariableOrMethodParameter
      synchronized (lock)
      {
         synchronized (lock)
         {
            int limit = ((Long) Flags.maxEntries.get()).intValue();
            // Oldest entries are dropped until the list is below the Flags.maxEntries limit. E.g.
            // with limit 3 and three entries, one is removed before the add; a limit of 0 or less
            // empties the list before the new entry goes in.
            while (!lock.entries.isEmpty() && lock.entries.size() >= limit)
            {
               lock.entries.removeFirst();
            }
         }
         lock.entries.addLast(entry);
      }


      byte[] byteArray = implClassName.getBytes(StandardCharsets.UTF_8);
      return new ByteArrayInputStream(byteArray);
   }
}
