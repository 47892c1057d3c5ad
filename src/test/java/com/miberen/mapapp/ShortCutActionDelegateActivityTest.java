/*
 * Robolectric tests for the activity that launcher shortcuts start. Each test first creates a real
 * tracking service and registers its binder, so the activity's bind reaches that instance. Each
 * then checks the state bits the shortcut leaves in the service and that the activity finishes.
 * The third test does not build the intent by hand. It reads the shortcut intent from the launcher
 * activity's shortcuts metadata XML, so the declared action, package and class are what gets
 * tested.
 */
package com.miberen.mapapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.TrackDatabase;

@RunWith(RobolectricTestRunner.class)
public class ShortCutActionDelegateActivityTest {
    /**
     * Each test method gets a fresh instance of this class, so this is read anew for every test.
     */
    final Application app = RuntimeEnvironment.getApplication();

    TrackingService bindService() {
        // Clears the track database's static holder so that nothing is left from an earlier test.
        TrackDatabase.holder.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The GPS provider is enabled on the shadow location manager, alongside the fine location
        // grant above.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TrackingService service = Robolectric.buildService(TrackingService.class).create().get();
        // Makes any bindService call to the tracking service component receive this instance's
        // binder, so the delegate activity talks to the service under test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TrackingService.class), service.onBind(new Intent()));
        return service;
    }

    /** The "record track" shortcut starts recording in the tracking service and closes. */
    @Test
    public void recordShortcutStartsRecording() {
        TrackingService service = bindService();
        ShortCutActionDelegateActivity a = Robolectric.buildActivity(ShortCutActionDelegateActivity.class,
                new Intent("com.miberen.mapapp.ts_start_trackrecord").setClass(app, ShortCutActionDelegateActivity.class)).setup().get();
        // Only the two masked bits are compared, so the other state flags may hold anything.
        assertEquals(2, service.stateFlags & 0x82); // recording, waiting for the first fix
        assertTrue(a.isFinishing());
    }

    /** Any other action is refused with a message and leaves the service idle. */
    @Test
    public void unknownActionIsRefused() {
        TrackingService service = bindService();
        ShortCutActionDelegateActivity a = Robolectric.buildActivity(ShortCutActionDelegateActivity.class,
                new Intent("other").setClass(app, ShortCutActionDelegateActivity.class)).setup().get();
        // The refusal is shown as a toast, read back through ShadowToast.
        assertEquals("Action not supported", ShadowToast.getTextOfLatestToast());
        assertEquals(0, service.stateFlags & 0x82);
        assertTrue(a.isFinishing());
    }

    /** The launcher's shortcut, as the launcher activity's shortcuts resource declares it, starts recording. */
    @Test
    public void launcherShortcutReachesTheDelegate() throws Exception {
        TrackingService service = bindService();
        // Finds the launcher activity of this package, then reads its android.app.shortcuts
        // metadata.
        android.content.pm.PackageManager pm = app.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        android.content.pm.ActivityInfo info = pm.getActivityInfo(new ComponentName(app,
                pm.resolveActivity(launcher, 0).activityInfo.name), android.content.pm.PackageManager.GET_META_DATA);
        android.content.res.XmlResourceParser xml = info.loadXmlMetaData(pm, "android.app.shortcuts");
        String ns = "http://schemas.android.com/apk/res/android";
        Intent shortcut = null;
        // Goes through the whole XML, so if there are several intent tags, the last one wins.
        while (xml.next() != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
            if (xml.getEventType() == org.xmlpull.v1.XmlPullParser.START_TAG && "intent".equals(xml.getName())) {
                // The attributes sit in the Android namespace, so a lookup without ns would return
                // null.
                shortcut = new Intent(xml.getAttributeValue(ns, "action")).setClassName(
                        xml.getAttributeValue(ns, "targetPackage"), xml.getAttributeValue(ns, "targetClass"));
            }
        }
        // Throws NullPointerException if the XML held no intent tag.
        assertEquals(app.getPackageName(), shortcut.getComponent().getPackageName());
        // The activity class is loaded by the name given in the XML, and the cast fails if that
        // name is not the delegate.
        ShortCutActionDelegateActivity a = (ShortCutActionDelegateActivity) Robolectric.buildActivity(
                Class.forName(shortcut.getComponent().getClassName()).asSubclass(android.app.Activity.class), shortcut).setup().get();
        assertEquals(2, service.stateFlags & 0x82);
        assertTrue(a.isFinishing());
    }
}
