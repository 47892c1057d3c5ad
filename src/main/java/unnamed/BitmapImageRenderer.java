/*
 * Paints a square snapshot of a map view into a bitmap and shows it in an optional ImageView. The
 * square's side comes from a dimension resource read once in the constructor. drawInto creates the
 * bitmap on first use and then reuses it, asks the map view to render into it with the overlay
 * class list below, and then hands the bitmap to the image view. Both public methods do nothing
 * while imageView is null, so it must be assigned before they have any effect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.miberen.northamerica.free.R;

import java.util.List;

public abstract class BitmapImageRenderer extends MapOverlay2 {
    /**
     * Passed unchanged as the type list argument of every renderToBitmap call.
     */
    public static final List supportedTypes = Lists3.listOf(new Class[]{LocationOverlay.class, ScaleBarOverlay.class, CompassRoseOverlay.class});
    public Bitmap bitmap;
    public Context context;
    public ImageView imageView;
    public final int height;
    public final int width;

    public BitmapImageRenderer(Context context) {
        // Throws NullPointerException at once for a null context, before any field is set.
        context.getClass();
        this.context = context;
        this.imageView = null;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.dip96);
        this.width = dimensionPixelSize;
        this.height = dimensionPixelSize;
    }

    public final void setImageVisible(boolean visible) {
        ImageView imageView = this.imageView;
        if (imageView != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden image also gives up its layout
            // space.
            imageView.setVisibility(visible ? 0 : 8);
        }
    }

    public final void drawInto(MapView3 mapView, int x, int y) {
        ImageView imageView = this.imageView;
        if (imageView != null) {
            Bitmap bitmap = this.bitmap;
            // Created only on the first draw; later draws repaint the same width-by-height
            // ARGB_8888 bitmap in place.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                bitmap.getClass();
                this.bitmap = bitmap;
            }
            mapView.getBaseScale();
            mapView.renderToBitmap(bitmap, x, y, supportedTypes);
            imageView.setImageBitmap(this.bitmap);
        }
    }
}
