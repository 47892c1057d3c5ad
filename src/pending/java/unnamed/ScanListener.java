/*
 * Callback contract a scan reports to: lifecycle changes, filter events, progress updates and a
 * tag set.
 */
package unnamed;

import java.util.Set;

public interface ScanListener {
   void onEvent(SynthesizedFilter filter);

   void onStart();

   void onStop();

   void onFinish();

   void onDestroy();

   void onPause();

   void onResume();

   void onCancel();

   void onUpdate(ProgressUpdate update);

   void onReset();

   void setTags(Set tags);
}
