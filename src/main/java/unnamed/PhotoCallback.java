package unnamed;

import com.miberen.mapapp.ViewPhotoActivity;

/** Photo load results by kind; 0: the photo viewer hides its transition image once the photo shows. */
public final class PhotoCallback {
    public final Object target;
    public final byte kind;

    public PhotoCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onSuccess() {
        ((ViewPhotoActivity) target).imageViewTransition.setAlpha(0f);
    }

    public final void onError() {
    }
}
