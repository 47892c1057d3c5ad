package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The job the track animation screen starts on the main dispatcher (kind 3): hands the track's
 * points to the animator, shows the start position, enables play and seek, and starts playing when
 * the screen was opened with autostart. Points without times (timed false) get times from their
 * distance along the track at walking speed, so the animation moves along them all the same.
 */
public final class AnimationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /** Metres per second given to points without times. */
    public static final double WALKING_SPEED = 5.0 / 3.6;

    public final TrackAnimationController animator;
    public final List points;
    public final boolean timed;
    public final byte kind;

    public AnimationTask(TrackAnimationController animator, List points, boolean timed, Continuation continuation, byte kind) {
        super(2, continuation);
        this.animator = animator;
        this.points = points;
        this.timed = timed;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AnimationTask(this.animator, this.points, this.timed, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AnimationTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List path = this.points;
        if (!this.timed) {
            ArrayList withTimes = new ArrayList(path.size());
            GeoDistance measurer = new GeoDistance();
            double metres = 0.0;
            TrackPoint previous = null;
            for (Object o : path) {
                TrackPoint p = (TrackPoint) o;
                if (previous != null) {
                    metres += measurer.distance(previous, p);
                }
                TrackPoint timedPoint = new TrackPoint(p.lat, p.lon, p.altitude, p.speed, p.bearing, p.accuracy, (long) (metres / WALKING_SPEED * 1000.0));
                timedPoint.hasAltitude = p.hasAltitude;
                withTimes.add(timedPoint);
                previous = p;
            }
            path = withTimes;
        }
        TrackAnimationController a = this.animator;
        TrackInterpolator track = new TrackInterpolator(path);
        a.track = track;
        a.lastPosition = track.startTime;
        a.seekBar.setMax((int) (track.duration / 1000L));
        a.seekBar.setProgress(0);
        ViewportState start = track.positionAt(track.startTime, a.trackPoint);
        a.subtitle = a.animator.formatTime(start.timestamp);
        a.title = a.formatDistance(start.rotation);
        a.hostActivity.onAnimationPositionChanged(start, a.title, a.subtitle);
        a.seekBar.setEnabled(true);
        a.playButton.setEnabled(true);
        a.updateButtonState();
        if (a.activity.autostart) {
            a.toggle();
        }
        return Unit.INSTANCE;
    }
}
