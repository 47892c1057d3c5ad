/*
 * Walks the app from its launcher entry screen by screen and records what each screen shows; it
 * prints and asserts nothing. The launcher intent is resolved to an explicit component. Each
 * activity is then built and set up, and the texts of its visible views, plus those of a dialog
 * that is showing, are printed. Whatever activity that screen starts becomes the next step, for at
 * most ten steps. The last screen's window is then laid out at 480×800 and written out as a PNG.
 */
package com.miberen.mapapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does (mvn -B -q test -Dtest=StartRun; the name keeps it out of
 * the plain test run): the manifest's MAIN/LAUNCHER
 * intent under the manifest's Application, then each activity the app starts. Prints every screen
 * and saves the last one as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Class.forName and Robolectric.buildActivity below need a component, so the resolved
        // launcher activity's class is set on the intent. If nothing answers the intent,
        // resolveActivity gives null and the line above throws.
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = null;
        // The loop stops when a screen starts nothing or after ten screens, so screens that keep
        // starting each other still end the run.
        for (int i = 0; intent != null && i < 10; i++) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("== " + activity.getClass().getName());
            StringBuilder texts = new StringBuilder();
            collect(activity.getWindow().getDecorView(), texts);
            // Only the most recently created dialog is read, and only while it shows. Older
            // dialogs on the same screen are not printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
            System.out.print(texts);
            // The intent is cleared first so the wait below can tell whether this screen started
            // another. The wait is up to 120 rounds of 25 ms, about 3 s, and each round drains the
            // main looper before asking.
            intent = null;
            for (int wait = 0; wait < 120 && intent == null; wait++) {
                Thread.sleep(25);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        // The first pass always runs because the launcher intent is non-null, so activity holds
        // the last screen reached.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream fails if no target
        // folder exists there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/start.png");
    }

    /**
     * Walks the tree depth-first, parent before children. A view that is not VISIBLE hides its
     * whole subtree. Each TextView with non-empty text adds one indented line, and buttons and
     * edit fields count as TextViews.
     */
    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
