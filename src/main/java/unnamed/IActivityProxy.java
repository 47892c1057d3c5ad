/*
 * Binder interface mirroring an Activity's lifecycle, permission-result, activity-result,
 * back-press and state-saving callbacks, plus setCallback for registering a RemoteCallback, so
 * another component can receive those events through a proxy.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

public interface IActivityProxy extends IInterface {
    void onCreate(Bundle outerState);

    void onRqstPrmsRslt(int requestCode, String[] permissions, int[] grantResults);

    void onResume();

    void onDestroy();

    void setCallback(RemoteCallback callback);

    void onStart();

    void onPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

    void onSaveInstState(Bundle outState);

    void onStop();

    void onRestart();

    void onUserLeaveHint();

    void onPostCreate();

    void onDestroyPrep();
}
