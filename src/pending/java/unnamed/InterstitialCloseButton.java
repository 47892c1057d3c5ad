/*
 * Frame holding an interstitial's close button. The image comes from a style flag, the padding and
 * size from a ButtonLayout in dp, and an optional fade-in from a delay flag. A tap on either the
 * frame or the button sets the controller's close type to 2 and finishes its activity.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.miberen.northamerica.free.R;

public final class InterstitialCloseButton extends FrameLayout implements View.OnClickListener {
    public final InterstitialController listener;

    public final ImageButton closeButton;

    public InterstitialCloseButton(Context context, ButtonLayout buttonLayout, InterstitialController interstitialController) {
        super(context);
        this.listener = interstitialController;
        setOnClickListener(this);
        this.closeButton = new ImageButton(context);
        String style = (String) ConfigStore.instance.flags.get(Flags2.closeButtonStyle);
        Drawable drawable = null;
        // An empty or "default" style uses the platform dialog button; "white" and "black" pick
        // bundled drawables; any other style leaves drawable null and also falls back.
        if (TextUtils.isEmpty(style) || "default".equals(style)) {
            closeButton.setImageResource(android.R.drawable.btn_dialog);
        } else {
            Resources resources = AdsRuntime.instance.resourceProvider.getResources();
            if (resources != null) {
                try {
                    if ("white".equals(style)) {
                        drawable = resources.getDrawable(R.drawable.admob_close_button_white_circle_black_cross);
                    } else if ("black".equals(style)) {
                        drawable = resources.getDrawable(R.drawable.admob_close_button_black_circle_white_cross);
                    }
                } catch (Resources.NotFoundException e) {
                    // A missing resource leaves drawable null, so the fallback below applies.
                    ClassIdMapper.warn("Close button resource not found, falling back to default.");
                }

                if (drawable == null) {
                    closeButton.setImageResource(android.R.drawable.btn_dialog);
                } else {
                    closeButton.setImageDrawable(drawable);
                    closeButton.setScaleType(ImageView.ScaleType.CENTER);
                }
            } else {
                // When the provider returns no resources, the platform image is used as well.
                closeButton.setImageResource(android.R.drawable.btn_dialog);
            }
        }
        // Color 0 is fully transparent, so only the image shows.
        closeButton.setBackgroundColor(0);
        // The frame and the button share one handler, so a tap on either runs onClick.
        closeButton.setOnClickListener(this);
        DensityUtil densityUtil2 = SignalsSerializer.instance.densityUtil;
        int left = DensityUtil.contextDpToPx(context, buttonLayout.paddingLeft);
        // Top padding is always 0 dp, whatever the layout holds.
        int top = DensityUtil.metricsDpToPx(context.getResources().getDisplayMetrics(), 0);
        int right = DensityUtil.metricsDpToPx(context.getResources().getDisplayMetrics(), buttonLayout.paddingRight);
        int bottom = DensityUtil.metricsDpToPx(context.getResources().getDisplayMetrics(), buttonLayout.paddingBottom);
        closeButton.setPadding(left, top, right, bottom);
        closeButton.setContentDescription("Interstitial close button");
        // Frame size in dp is width size + left + right and height size + bottom; e.g. size 24
        // with 8 dp paddings gives 40 × 32 dp, converted to px.
        addView(closeButton, new FrameLayout.LayoutParams(DensityUtil.metricsDpToPx(context.getResources().getDisplayMetrics(), buttonLayout.size + buttonLayout.paddingLeft + buttonLayout.paddingRight),
                DensityUtil.metricsDpToPx(context.getResources().getDisplayMetrics(), buttonLayout.size + buttonLayout.paddingBottom), Gravity.CENTER));

        long fadeDuration = (Long) ConfigStore.instance.flags.get(Flags2.closeButtonDelay);
        // A non-positive delay skips the fade and leaves the button fully opaque.
        if (fadeDuration <= 0) {
            return;
        }
        // An animation listener is attached only when the animate flag is true.
        CloseAnimationListener animationListener = ((Boolean) ConfigStore.instance.flags.get(Flags2.closeButtonAnimate)) ? new CloseAnimationListener(this, (byte) 8) : null;
        closeButton.setAlpha(0.0f);
        // Fades from transparent to opaque over the flag's value, in milliseconds.
        closeButton.animate().alpha(1.0f).setDuration(fadeDuration).setListener(animationListener);
    }

    @Override
    public final void onClick(View view) {
        InterstitialController interstitialController = this.listener;
        // Records close type 2 on the controller, then finishes its activity; with a null
        // controller, clicks do nothing.
        if (interstitialController != null) {
            interstitialController.closeType = 2;
            interstitialController.activity.finish();
        }
    }
}
