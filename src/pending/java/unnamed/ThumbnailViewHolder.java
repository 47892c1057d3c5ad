/*
 * Holds the title, subtitle and size text views and the thumbnail image view of one list row.
 */
package unnamed;

import android.widget.TextView;

import com.miberen.mapapp.view.HTTPLoadingImageView;

public final class ThumbnailViewHolder extends KeyManagerBase {
    public TextView titleView;
    public TextView subtitleView;
    public TextView sizeView;
    public HTTPLoadingImageView thumbnailView;
}
