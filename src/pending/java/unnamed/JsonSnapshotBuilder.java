/*
 * Builds a JSON array of item snapshots, filled once from the provider's item list and enriched
 * from the info store. toJsonArray takes the shared lock. If entries are not loaded and the
 * provider is not ready, it registers a callback on the provider's pending result and answers with
 * an empty array. Otherwise it loads the list through addEntries and serializes each snapshot.
 * addEntries takes the same lock and fills entries only on its first run; after that, loaded makes
 * it ignore any later list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONArray;

public final class JsonSnapshotBuilder
{
  public final RequestProvider provider;
  public final InfoRepository infoStore;
  public final ArrayList entries;
  /**
   * Guards entries and loaded; addEntries can be called while toJsonArray already holds it, which
   * Java's reentrant monitors allow.
   */
  public final Object lock = new Object();
  public boolean loaded;

  public JsonSnapshotBuilder(RequestProvider provider, InfoRepository infoStore)
  {
    this.provider = provider;
    this.infoStore = infoStore;
    entries = new ArrayList();
  }

  public final JSONArray toJsonArray()
  {
    JSONArray array = new JSONArray();
    synchronized (lock)
    {
      if (!loaded)
      {
        if (!provider.ready)
        {
          // not ready yet: load later and answer with an empty array now
          final CompletionCallback callback = new CompletionCallback(this, (byte) 0);
          CallbackRunnable task = new CallbackRunnable(provider, callback, (byte) 6);
          Executor executor = provider.foregroundExecutor;
          provider.pendingResult.addListener(task, executor);
          return array;
        }

        addEntries(provider.getCount());
      }

      for (Object obj : entries) {
        ItemSnapshot itemSnapshot = (ItemSnapshot) obj;
        array.put(itemSnapshot.toJson());
      }
    }
    return array;
  }

  public final void addEntries(List list)
  {
    synchronized (lock)
    {
      if (!loaded)
      {
        for (Object obj : list)
        {
          RemoteItemParcel item = (RemoteItemParcel) obj;
          ExperimentFlag flag = Flags2.titleEnabled;
          ConfigStore config = ConfigStore.instance;

          String description = "";
          // The title fills description only when titleEnabled is on and the info entry has a
          // title; the snapshot's third field comes from the entry's description whatever the
          // flags say.
          if ((Boolean) config.values.get(flag))
          {
            InfoEntry x = infoStore.find(item.label);
            if (x != null)
            {
              DisplayText title = x.title;
              if (title != null)
              {
                description = title.toString();
              }
            }
          }

          ExperimentFlag visibilityFlag = Flags2.visibilityEnabled;
          InfoEntry visibleEntry;
          boolean visible = (Boolean) config.values.get(visibilityFlag) && (visibleEntry = infoStore.find(item.label)) != null && visibleEntry.visible;
          ArrayList arrayList = entries;
          String id = item.label;
          InfoEntry entry = infoStore.find(id);
          DisplayText c = entry == null ? null : entry.description;
          arrayList.add(new ItemSnapshot(id, description, c == null ? "" : c.toString(), item.enabled ? 1 : 0, item.data, item.count, visible));

        }

        loaded = true;
      }
    }
  }
}
