/*
 * Static helpers that read a TextView's text as a String, remove a fragment in its own committed
 * transaction, and decode an image file downsampled by a power of two.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;

/** Small view and fragment helpers. */
public final class UiUtils {

    private UiUtils() {
    }

    public static String textOf(TextView view) {
        return view.getText().toString();
    }

    public static void removeFragment(FragmentManager fm, Fragment fragment) {
        fm.beginTransaction().remove(fragment).commit();
    }

    /** The image file decoded at a sample size that keeps it near size pixels; null if unreadable. */
    public static Bitmap loadThumbnail(File file, int size) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the image dimensions, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        // The sample size doubles while both sides stay at least size after another halving; for
        // 4000x3000 with size 500 it stops at 4 (1000x750), because 8 would give a height of 375.
        while (bounds.outWidth / (sample * 2) >= size && bounds.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
