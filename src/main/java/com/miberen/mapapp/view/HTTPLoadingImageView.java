package com.miberen.mapapp.view;

// TEMPORARY partial copy of src/pending/java/com/miberen/mapapp/view/HTTPLoadingImageView.java: the
// image view of the legend's image rows (MapLegendAdapter, NexradTimeLabel rows); its loading of the
// image URL waits with the whole file.

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Extended ImageView that loads data from an URL into a bitmap.
 */
public final class HTTPLoadingImageView extends AppCompatImageView {

    public String imageURL;

    public HTTPLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
