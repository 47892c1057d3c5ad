/*
 * ImageView whose image source is a URL. Setting a non-null URL, from code or from the XML
 * attribute at inflation, launches a coroutine that receives this view and the URL. The view holds
 * the loaded bitmap only through a weak reference and, when recycleOnDetach is on, recycles that
 * bitmap when the view leaves the window. An error listener and a user agent string are kept with
 * getters and setters.
 */
package com.miberen.mapapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DispatcherHolder;
import unnamed.DispatcherRegistry;
import unnamed.OnImageErrorListener;
import unnamed.ResumeCoroutine;
import unnamed.TaskDispatcher;
import unnamed.ViewStyleables;

/**
 * Extended ImageView that loads data from an URL into a bitmap.
 */
public final class HTTPLoadingImageView extends AppCompatImageView {

    public String imageURL;
    /**
     * On by default; a caller that still needs the bitmap after the view detaches must turn this
     * off first, because a recycled bitmap can no longer be drawn.
     */
    public boolean recycleOnDetach = true;
    /**
     * Weak, so this view alone does not keep the bitmap alive; a bitmap that has already been
     * collected is skipped on detach.
     */
    public WeakReference<Bitmap> imageRef;
    public OnImageErrorListener errorListener;
    public String userAgent;

    public HTTPLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.HTTP_LOADING_IMAGE_VIEW, 0, 0);

            // A URL from XML starts loading during construction.
            if (typedArray.hasValue(0)) {
                String imgUrl = typedArray.getString(0);
                setImageURL(imgUrl);
            }

            typedArray.recycle();
        }
    }

    public final OnImageErrorListener getErrorListener() {
        return errorListener;
    }

    public final String getImageURL() {
        return imageURL;
    }

    public final boolean getRecycleOnDetach() {
        return recycleOnDetach;
    }

    public final String getUserAgent() {
        return userAgent;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recycleOnDetach) {
            if (imageRef != null) {
                Bitmap bmp = imageRef.get();
                if (bmp != null) {
                    // The drawable is cleared before recycling so the view is not left drawing a
                    // recycled bitmap.
                    setImageDrawable(null);
                    bmp.recycle();
                }
            }
        }
    }

    public final void setErrorListener(OnImageErrorListener onImageErrorListener) {
        errorListener = onImageErrorListener;
    }

    public final void setImageURL(final String url) {
        imageURL = url;
        // A null URL only clears the stored value and starts no load; each non-null URL starts a
        // new load, even when it equals the previous one.
        if (imageURL != null) {
            TaskDispatcher dispatcher = DispatcherRegistry.dispatcher;
            CoroutineLauncher.launch(CoroutineScopes.scopeFor(DispatcherHolder.dispatcher), null, null, new ResumeCoroutine(this, imageURL, null, (byte) 24), 3);
        }
    }

    public final void setRecycleOnDetach(boolean z) {
        recycleOnDetach = z;
    }

    public final void setUserAgent(String str) {
        userAgent = str;
    }
}
