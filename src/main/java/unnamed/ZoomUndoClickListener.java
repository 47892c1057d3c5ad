/*
 * Click handler that restores the zoom, and optionally the scale, saved in the fragment's undo
 * state. It moves the sliders back, updates their labels and pushes the values into the map
 * activity. It then hides the undo button and clears the fragment's undoShown flag. The scale
 * steps run only when rangeEnabled was set at construction.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

public final class ZoomUndoClickListener implements View.OnClickListener {
    public final ZoomSliderFragment zoomFragment;
    public final boolean rangeEnabled;
    public final BaseMapActivity editor;

    public ZoomUndoClickListener(ZoomSliderFragment zoomFragment, boolean rangeEnabled, BaseMapActivity editor) {
        this.zoomFragment = zoomFragment;
        this.rangeEnabled = rangeEnabled;
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        // Without a saved state the click does nothing, and undoShown is left as it was.
        if (zoomFragment.undoState == null) {
            return;
        }

        // move the scale to the old position and update the TextView
        ValueScale zoomScale = zoomFragment.zoomScale;
        ((SeekBar) zoomScale.view).setProgress(Math.round((zoomFragment.undoState.zoom - zoomScale.min) * zoomScale.factor));
        // The slider position above is (zoom - min) * factor, rounded; for example zoom 12, min 2
        // and factor 10 give progress 100.
        zoomFragment.zoomValTV.setText(String.valueOf(zoomFragment.undoState.zoom));

        if (rangeEnabled) {
            ValueScale scaleScale = zoomFragment.scaleScale;
            ((SeekBar) scaleScale.view).setProgress(Math.round((zoomFragment.undoState.scale - scaleScale.min) * scaleScale.factor));
            zoomFragment.updateScaleLabel(zoomFragment.undoState.scale);
        }

        // update the editor
        editor.setZoomLevel(zoomFragment.undoState.zoom);
        if (rangeEnabled) {
            editor.applyBaseScale(zoomFragment.undoState.scale);
        }

        // hide the undo button
        FragmentActivity act = zoomFragment.getActivity();
        View undoButton = zoomFragment.undoButton;
        // Skipped without an attached activity, since the fade animation is loaded from it, or
        // when the button is already gone.
        if (act != null && undoButton.getVisibility() != View.GONE) {
            if (undoButton.isShown()) {
                Object tag = undoButton.getTag();
                // The tag marks a fade that is already running, so repeated clicks don't restart
                // it.
                if (tag == null || !tag.equals("inFadeOut")) {
                    undoButton.setTag("inFadeOut");
                    Animation animation = AnimationUtils.loadAnimation(act, R.anim.fade_out);
                    animation.setAnimationListener(new FadeOutListener(undoButton, (byte) 1));
                    undoButton.startAnimation(animation);
                }
            } else {
                // A button that isn't on screen is hidden at once instead of being animated.
                undoButton.setVisibility(View.GONE);
            }
        }

        // update the current state
        zoomFragment.undoShown = false;
    }
}
