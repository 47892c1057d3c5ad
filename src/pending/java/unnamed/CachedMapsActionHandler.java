/*
 * A no-argument callback bound to a cached-maps list activity, where the mode fixed at
 * construction selects one of eight actions on the activity's view model. Three modes only reset a
 * flag: isWorking, hasNotified or isSaving. Modes 1 and 4 share back handling: while loading they
 * clear the selection, otherwise they finish the activity. One mode starts a task, one launches
 * one of two coroutines for the selected task, and one opens the selected entry's cached layer in
 * another activity. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;

import java.util.ListIterator;

public final class CachedMapsActionHandler implements Callback {
   /**
    * Values 0 to 6 each have a branch; any other value clears isSaving.
    */
   public final byte mode;
   public final JPCCachedMapsListActivity activity;

   public CachedMapsActionHandler(JPCCachedMapsListActivity activity, byte mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      byte mode = this.mode;
      Object found = null;
      JPCCachedMapsListActivity activity = this.activity;
      UnitValue unit = UnitValue.INSTANCE;
      switch (mode) {
         case 0:
            {
               int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
               activity.getViewModel().isWorking.setValue(Boolean.FALSE);
               return unit;
            }
         case 1:
            {
               int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
               // isLoading must hold a non-null Boolean, since the value is unboxed here.
               if ((Boolean) activity.getViewModel().isLoading.getValue()) {
                  activity.getViewModel().clearSelection();
               } else {
                  activity.finish();
               }
               return unit;
            }
         case 2:
            {
               int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
               // The view model gets both the activity and its download manager to start the task.
               activity.getViewModel().startTask(activity, activity.mapDownloadManager);
               return unit;
            }
         case 3:
            {
               int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
               JPCCachedMapsListActivity host = this.activity;
               CacheMapsViewModel viewModel = host.getViewModel();
               ActivityTaskHelper downloadManager = host.mapDownloadManager;
               // With no selection, this mode does nothing beyond returning.
               Long selectedId = (Long) viewModel.selectedTaskId.getValue();
               if (selectedId != null) {
                  long taskId = selectedId;
                  // isSaving is cleared before either coroutine is chosen.
                  viewModel.isSaving.setValue(Boolean.FALSE);
                  // The first coroutine runs only when isDeleting is set and mapCache already
                  // holds the id; in every other case the selection is cleared and a different
                  // coroutine is launched for the same id.
                  if ((Boolean) viewModel.isDeleting.getValue() && viewModel.mapCache.contains(taskId)) {
                     try {
                        CoroutineLauncher.launch(StreamUtils.scopeOf(viewModel), null, null,
                              new TrackSuspendLambda2((byte) 2, taskId, null, viewModel, host, downloadManager), 3);
                     } catch (Exception e) {
                        // Exceptions thrown by this launch call become an error message built from
                        // the exception and the activity.
                        viewModel.errorMessage.setValue(StreamUtils.describeError(e, host));
                     }
                  } else {
                     // taskId was copied out earlier, so clearing the selection does not change
                     // the id handed to the coroutine.
                     viewModel.clearSelection();
                     CoroutineLauncher.launch(StreamUtils.scopeOf(viewModel), null, null,
                           new WidgetUpdateContinuation(viewModel, host, taskId, null), 3);
                  }
               }
               return unit;
            }
         case 4:
            {
               int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
               if ((Boolean) activity.getViewModel().isLoading.getValue()) {
                  activity.getViewModel().clearSelection();
               } else {
                  activity.finish();
               }
               return unit;
            }
         case 5:
            {
               int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
               CacheMapsViewModel viewModel = activity.getViewModel();
               Long selectedId = (Long) viewModel.selectedTaskId.getValue();
               if (selectedId != null) {
                  long taskId = selectedId;
                  // Linear search of activeTasks for the first entry whose cachedMapInfo id equals
                  // the selection; found stays null when none matches.
                  ListIterator iterator = viewModel.activeTasks.listIterator();
                  while (true) {
                     ListCursor cursor = (ListCursor) iterator;
                     if (!cursor.hasNext()) {
                        break;
                     }
                     Object next;
                     Object candidate = next = cursor.next();
                     if (((DisplayedCachedMapInfo) next).cachedMapInfo.id == taskId) {
                        found = candidate;
                        break;
                     }
                  }
                  DisplayedCachedMapInfo info = (DisplayedCachedMapInfo) found;
                  if (info != null) {
                     PageState cachedMap = info.cachedMapInfo;
                     // A matched entry without a cached layer opens nothing, and the selection is
                     // left in place.
                     if (cachedMap.cachedLayer != null) {
                        Context applicationContext = activity.getApplicationContext();
                        LayerDatabaseHelper layerHelper = CoroutineScopes.getLayerHelper(applicationContext);
                        // The application context and the layer helper's class decide which
                        // activity opens, so the activity context isn't held by the intent.
                        Intent intent = new Intent(applicationContext, layerHelper.getLayerClass());
                        intent.setAction("android.intent.action.VIEW");
                        intent.setFlags(536870912);
                        intent.putExtra("com.miberen.view.what", "com.miberen.cached_layer");
                        // The opened activity receives the view-kind extra and the entry's id
                        // under blkDlId.
                        intent.putExtra("blkDlId", cachedMap.id);
                        activity.startActivity(intent);
                        // The selection is cleared only after the activity was started.
                        viewModel.clearSelection();
                        return unit;
                     }
                  }
                  return unit;
               }
               return unit;
            }
         case 6:
            {
               int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
               activity.getViewModel().hasNotified.setValue(Boolean.FALSE);
               return unit;
            }
         default:
            {
               int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
               activity.getViewModel().isSaving.setValue(Boolean.FALSE);
               return unit;
            }
      }
   }
}
