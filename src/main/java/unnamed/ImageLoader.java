/*
 * Declares a single callback that puts an image into an ImageView.
 */
package unnamed;

import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public interface ImageLoader {
   void loadImage(ImageView imageView, Uri uri, File file);
}
