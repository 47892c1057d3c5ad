package unnamed;

import com.miberen.mapapp.UnsavedTrackDataActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block TrackingActivity launches on the positive answer of dialog 35884 (kind 6).
 * No file of the program shows dialog 35884 or says what kind 6 does, so that block completes
 * without work. Kind 7: the unsaved-track screen shows the recording's start, duration and length.
 * The other kinds' callers (track list, waypoint details) wait in src/pending.
 */
public final class LayerUrlCoroutine implements Function2<Object, Continuation<? super Unit>, Object> {
    public final Object target;
    public final Continuation<? super Unit> continuation;
    public final byte kind;

    public LayerUrlCoroutine(Object target, Continuation<? super Unit> continuation, byte kind) {
        this.target = target;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> completion) {
        if (kind == 7) {
            UnsavedTrackDataActivity activity = (UnsavedTrackDataActivity) target;
            TileSource2 recording = ((TrackDatabase) TrackDatabase.holder.getInstance(activity)).loadRecording();
            if (recording != null && recording.hasData()) {
                CompositeStats info = new CompositeStats(recording);
                activity.dateView.setText(FormatUtils.formatDateTime(info.startTime));
                activity.durationView.setText(DistanceFormatter.formatDuration(info.duration));
                activity.distanceView.setText(CompassFormat.formatDistance(info.totalDistance, false, null).format(activity, TextSize.NORMAL));
            }
        }
        return Unit.INSTANCE;
    }
}
