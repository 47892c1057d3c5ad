package unnamed;

import android.graphics.Paint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Creates the paints the custom views draw with.
 */
public final class PaintFactory {
    private PaintFactory() {
    }

    /** a followed by b. */
    public static String concat(String a, String b) {
        return a + b;
    }

    public static Paint createPaint(boolean antiAlias) {
        Paint paint = new Paint();
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    /**
     * Arguments of a palette dialog showing the colours of the integer array paletteRes, under
     * the given argument key.
     */
    public static Bundle dialogArgs(int paletteRes, String key) {
        Bundle args = new Bundle();
        args.putInt(key, paletteRes);
        return args;
    }

    /**
     * Removes the dialog fragment from the fragment manager, closing it.
     */
    public static void dismiss(FragmentManager fm, Fragment dialog) {
        fm.beginTransaction().remove(dialog).commit();
    }
}
