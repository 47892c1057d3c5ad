/*
 * Attaches an ImageViewWRecycle holding a 42 by 42 bitmap to a visible activity. It then detaches
 * and reattaches the view and draws it. The check is that the view does not end up holding a
 * recycled bitmap in a BitmapDrawable. Native graphics mode runs the real bitmap and canvas code
 * for that draw.
 */
package com.miberen.mapapp.ui;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewWRecycleTest {

    /** Taken off the screen its bitmap is recycled; put back, as a list or pager does, the view draws without it. */
    @Test
    public void reattachedViewDrawsWithoutTheRecycledBitmap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        ImageViewWRecycle view = new ImageViewWRecycle(activity, null);
        parent.addView(view, new FrameLayout.LayoutParams(42, 42));
        Bitmap bitmap = Bitmap.createBitmap(42, 42, Bitmap.Config.ARGB_8888);
        view.setImageBitmap(bitmap);

        // Detaching from the parent is the step the test expects to recycle the bitmap.
        parent.removeView(view);
        parent.addView(view, new FrameLayout.LayoutParams(42, 42));
        // draw is called directly, so layout gives the view its 42 by 42 bounds first.
        view.layout(0, 0, 42, 42);
        view.draw(new Canvas(Bitmap.createBitmap(42, 42, Bitmap.Config.ARGB_8888)));

        // The check also passes when the drawable is null or not a BitmapDrawable.
        assertFalse(view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().isRecycled());
    }
}
