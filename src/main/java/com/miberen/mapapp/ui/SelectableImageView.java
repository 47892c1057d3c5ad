/*
 * Composite view that inflates a layout holding an image, a selection background and a two-child
 * switcher. setInSelectMode shows or removes the background and records the mode. setChecked shows
 * switcher child 1 when checked and child 0 otherwise, and the image setters pass straight to the
 * inner ImageView.
 */
package com.miberen.mapapp.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.miberen.northamerica.free.R;

public final class SelectableImageView extends RelativeLayout {

    public SelectableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.selectable_imageview, this);

        final View vsb = findViewById(R.id.sliv_bg_selectionmode);
        selectionBackground = vsb;

        final View vvs = findViewById(R.id.sliv_viewswitcher_icon);
        viewSwitcher = (ViewSwitcher) vvs;

        final View vi = findViewById(R.id.sliv_imageview);
        imageView = (ImageView) vi;
    }

    public final View selectionBackground;
    public final ViewSwitcher viewSwitcher;
    public final ImageView imageView;

    public boolean inSelectMode;

    public final ImageView getImageView() {
        return imageView;
    }

    public final boolean getInSelectMode() {
        return inSelectMode;
    }

    public final void setChecked(boolean checked) {
        // Does not look at inSelectMode, so the switcher changes even outside select mode.
        viewSwitcher.setDisplayedChild(checked ? 1 : 0);
    }

    public final void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public final void setImageResource(int resourceId) {
        imageView.setImageResource(resourceId);
    }

    public final void setInSelectMode(boolean inSelectMode) {
        // GONE rather than INVISIBLE, so the background takes no layout space when select mode is
        // off.
        selectionBackground.setVisibility(inSelectMode ? VISIBLE : GONE);
        this.inSelectMode = inSelectMode;
    }
}
