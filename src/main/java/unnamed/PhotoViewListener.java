package unnamed;

import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

/** Opens a photo shown in a view. */
public interface PhotoViewListener {
    void loadImage(ImageView imageView, Uri uri, File file);
}
