package unnamed;

import android.widget.TextView;

import com.miberen.mapapp.view.HTTPLoadingImageView;

/** The views of a legend row with an image legend (MapLegendAdapter, NexradTimeLabel rows). */
public final class ImageDialogHolder extends OpacityViewHolder {
    public TextView tvTitle;
    public TextView tvDesc;
    public HTTPLoadingImageView ivLegend;
    public TextView tvCopyright;
}
