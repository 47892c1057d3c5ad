/*
 * Shows a grid of image files. getView inflates a cell or reuses a recycled one through its view
 * holder, labels it with the file name and shows the thumbnail from thumbnailCache. When no
 * thumbnail is cached, it starts a ThumbnailLoadTask that is handed the image and text views.
 * Pixel size and file size come from readImageSize, which decodes only the image bounds and caches
 * results by absolute path. Sizes are shown in dp by dividing by the pixel size of the dip1
 * resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Objects;

/**
 * Grid adapter.
 *
 */
public final class PhotoGridAdapter extends ArrayAdapter<File> {

    public final Context context;

    public final LayoutInflater inflater;

    /**
     * Thumbnails are looked up by the file's name, not its path.
     */
    public final BitmapCache thumbnailCache;

    /**
     * Bounds results keyed by absolute path. Failed reads are not stored, so the same file is read
     * again on the next call.
     */
    public final HashMap<String, ImageInfo> dimensionCache;

    /**
     * Pixel count of one dip from resources, used as the divisor in formatDimensions, so it must
     * not be zero.
     */
    public final int dipSize;

    public final boolean showDetails;

    public PhotoGridAdapter(Context ctx, File[] data, boolean showDetails) {
        // The resource id is -1 because getView builds every cell itself.
        super(ctx, -1, data);
        context = ctx;
        this.showDetails = showDetails;
        inflater = LayoutInflater.from(ctx);
        thumbnailCache = new BitmapCache(ctx);
        dimensionCache = new HashMap<>();
        dipSize = ctx.getResources().getDimensionPixelSize(R.dimen.dip1);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * The position is used as the id, which stays stable only while the array order does not
     * change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public String formatDimensions(ImageInfo dimensions) {
        // Each axis uses integer division. For example, 1080 by 1920 pixels with dipSize 3 gives
        // 360dp x 640dp, and any remainder is dropped.
        return (dimensions.width / dipSize) + "dp x " + (dimensions.height / dipSize) + "dp";
    }

    public ImageInfo readImageSize(File f) {
        final String key = f.getAbsolutePath();
        ImageInfo result = null;
        if (dimensionCache.containsKey(key)) {
            result = dimensionCache.get(key);
        } else {
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Fills in width, height and mime type without allocating pixel memory.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getAbsolutePath(), opts);
                // A file the decoder cannot read leaves outMimeType null. requireNonNull then
                // throws, the catch swallows it, and result stays null.
                result = new ImageInfo(opts.outWidth, opts.outHeight, f.length(), Objects.requireNonNull(opts.outMimeType));
            } catch (Exception ignored) {
            }
            if (result != null) {
                dimensionCache.put(key, result);
            }
        }

        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder vh;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_image, parent, false);
            vh = new ImageViewHolder();
            vh.imageView = convertView.findViewById(R.id.iv);
            vh.tvImgDimension = convertView.findViewById(R.id.tv_img_dimension);
            vh.tvFileSize = convertView.findViewById(R.id.tv_fsize);
            vh.tvLabel = convertView.findViewById(R.id.tv_label);
            convertView.setTag(vh);
        } else {
            vh = (ImageViewHolder) convertView.getTag();
        }

        File data = getItem(position);
        if (data != null) {
            vh.tvLabel.setText(data.getName());
            final String key = data.getName();
            final Bitmap bm = (Bitmap) thumbnailCache.get(key);
            if (bm == null) {
                // The tag is set on both paths, so the view always carries the name of the file it
                // currently shows.
                vh.imageView.setTag(key);
                new ThumbnailLoadTask(this, context, vh.imageView, vh.tvImgDimension, vh.tvFileSize, thumbnailCache).execute(data);
            } else {
                vh.imageView.setTag(key);
                vh.imageView.setImageBitmap(bm);
                // The size texts are filled here only for cached thumbnails; otherwise the load
                // task receives those text views.
                ImageInfo dims = readImageSize(data);
                if (dims != null) {
                    vh.tvImgDimension.setText(formatDimensions(dims));
                    DecimalFormat decimalFormat = CompassFormat.decimalFormat;
                    Context context = getContext();
                    context.getClass();
                    vh.tvFileSize.setText(CompassFormat.formatFileSize(context, dims.fileSize));
                } else {
                    // Clears texts left over from a recycled cell when the bounds cannot be read.
                    vh.tvImgDimension.setText("");
                    vh.tvFileSize.setText("");
                }
            }
        }

        return convertView;
    }


}
