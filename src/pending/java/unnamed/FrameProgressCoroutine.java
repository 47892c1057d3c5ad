/*
 * Coroutine body with two modes picked by stateTag, one set by each constructor. Mode 0 pushes a
 * frame index into the NexradAnimController's views: both progress bars, a redraw of the map view,
 * the frame counter and the frame's date. Mode 1 loads a frame from a file through
 * AnnotationUtils.loadFromFile. Fields receiver and payload change meaning with the mode. b copies
 * the instance with a new completion, and o starts that copy at once through u.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

public final class FrameProgressCoroutine extends ac6 implements v92 {
    // 0 updates the animation controls, 1 loads a frame from a file
    public final byte stateTag;

    /**
     * Builds the file-loading mode (tag 1): receiver holds the Context and payload the File.
     */
    public FrameProgressCoroutine(Context context, File file, int frameIndex, i01 completion) {
        super(2, completion);
        this.stateTag = 1;
        this.receiver = context;
        this.payload = file;
        this.frame = frameIndex;
    }

    /**
     * Builds the view-update mode (tag 0): receiver holds the controller and payload the
     * RadarFrame whose date is shown.
     */
    public FrameProgressCoroutine(NexradAnimController controller, int frameIndex, RadarFrame frame, i01 completion) {
        super(2, completion);
        this.stateTag = 0;
        this.receiver = controller;
        this.frame = frameIndex;
        this.payload = frame;
    }


    /**
     * Frame index, used as the progress of both bars and as the counter text in mode 0, and passed
     * to the loader in mode 1.
     */
    public final int frame;
    public final Object payload;
    public final Object receiver;

    @Override
    public final i01 b(i01 completion, Object value) {
        switch (this.stateTag) {
            case 0:
                return new FrameProgressCoroutine((NexradAnimController) this.receiver, this.frame, (RadarFrame) this.payload, completion);
            default:
                return new FrameProgressCoroutine((Context) this.receiver, (File) this.payload, this.frame, completion);
        }
    }

    @Override
    public final Object o(Object scope, Object continuation) {
        byte tag = this.stateTag;
        t47 unit = t47.a;
        ContentSource source = (ContentSource) scope;
        i01 completion = (i01) continuation;
        switch (tag) {
            case 0:
                ((FrameProgressCoroutine) this.b(completion, source)).u(unit);
                return unit;
            default:
                return ((FrameProgressCoroutine) this.b(completion, source)).u(unit);
        }
    }

    @Override
    public final Object u(Object result) {
        switch (this.stateTag) {
            case 0:
                // Rethrows when the resumed result carries a failure, before any view is touched.
                ResultUtil.throwOnFailure(result);
                ProgressBar progressBar = ((NexradAnimController) this.receiver).progressBar;
                // Every view is checked before use: a null one is reported through
                // throwUninitialized, and the branch then ends with throw null.
                if (progressBar == null) {
                    Objects2.throwUninitialized("");
                    throw null;
                }
                progressBar.setProgress(this.frame);
                ProgressBar seekbar = ((NexradAnimController) this.receiver).seekbar;
                if (seekbar == null) {
                    Objects2.throwUninitialized("seekbar");
                    throw null;
                }
                seekbar.setProgress(this.frame);
                View mapView = ((NexradAnimController) this.receiver).mapView;
                if (mapView == null) {
                    Objects2.throwUninitialized("mapView");
                    throw null;
                }
                mapView.invalidate();
                TextView frameText = ((NexradAnimController) this.receiver).tvFrameCurrent;
                if (frameText == null) {
                    Objects2.throwUninitialized("tvFrameCurrent");
                    throw null;
                }
                // The counter text is the frame index formatted by the controller's static
                // twoDigitFormat.
                frameText.setText(NexradAnimController.twoDigitFormat.format(this.frame));
                TextView dateText = ((NexradAnimController) this.receiver).dateTV;
                if (dateText == null) {
                    Objects2.throwUninitialized("dateTV");
                    throw null;
                }
                dateText.setText(((RadarFrame) this.payload).date);
                return t47.a;
            default:
                ResultUtil.throwOnFailure(result);
                // After the failure check, mode 1 returns the loaded value directly to o's caller.
                return AnnotationUtils.loadFromFile((Context) this.receiver, (File) this.payload, this.frame);
        }
    }

}
