/*
 * Shows one stored track's segments in a swipeable pager, using the track read from TrackDatabase
 * with the "trackId" intent extra. onCreate binds the views and restores the "segments_hint_shown"
 * flag from saved state. For a track with at least two segments, it posts a delayed TaskRunner
 * after 1250 ms, but only if the flag is unset and the last hint time in the activity's
 * preferences is more than an hour old. showSwipeHint plays a 650 ms animation through the hint
 * listeners and stores its start time under "last_hint_show_ts". Menu item 1234 starts the same
 * hint on demand.
 */
package com.miberen.mapapp;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.miberen.northamerica.free.R;

import unnamed.ActivityEnhancer;
import unnamed.BaseActivity2;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.DispatcherHolder;
import unnamed.DownloadListener;
import unnamed.HintAnimationListener;
import unnamed.HintUpdateListener;
import unnamed.SegmentPageListener;
import unnamed.SegmentPagerAdapter;
import unnamed.SuspendTaskLambda;
import unnamed.TaskRunner;
import unnamed.TrackDatabase;
import unnamed.TrackInfo;

public final class TrackDetailsFragmentActivity extends BaseActivity2 implements DownloadListener {

    /**
     * -1 means no track id was given; onCreate and onPositiveButtonClicked both check for it
     * before using the database.
     */
    public long trackId = -1L;
    public boolean segmentsHintShown;
    public TextView segmentHeader;
    public ViewPager viewPager;
    public View rootView;

    /**
     * Down time is the current wall-clock time and event time is 100 ms later, with meta state 0;
     * the event comes from the platform's MotionEvent pool.
     */
    public static MotionEvent obtainMotionEvent(float x, float y, int action) {
        long downTime = System.currentTimeMillis();
        MotionEvent event = MotionEvent.obtain(downTime, downTime + 100L, action, x, y, 0);
        return event;
    }

    public final void showSwipeHint() {
        int width = this.viewPager.getWidth();
        int height = this.viewPager.getHeight();
        // Start x sits 42dip in from the pager's right edge: with a width of 1080 px and 126 px
        // for dip42, x is 954.
        float dim = ((float) width) - getResources().getDimension(R.dimen.dip42);
        // The vertical middle of the pager, e.g. 800 for a height of 1600.
        float c = ((float) height) / 2.0f;
        ValueAnimator animator = ValueAnimator.ofFloat(
            new float[]{
                0.0f, 1.0f
            }
        );
        animator.setRepeatCount(0);
        animator.setDuration(650L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new HintAnimationListener(this, dim, c));
        // End x lies one third of the width to the left of the start: 954 - 1080 / 3 = 594, so the
        // hint moves from right to left.
        animator.addUpdateListener(new HintUpdateListener(this, dim, dim - (((float) width) / 3.0f), c));
        animator.start();
        // The time is stored when the animation starts, including menu-triggered runs, so the
        // hourly check in onCreate counts from the latest start.
        getPreferences(Context.MODE_PRIVATE).edit().putLong("last_hint_show_ts", System.currentTimeMillis()).apply();
    }

    @Override
    public final void onNegativeButtonClicked(int i) {
    }

    @Override
    public final void onDialogCancelled(int i) {
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only item 1234 is handled here; any other id goes to the base class.
        if (menuItem.getItemId() != 1234) {
            return super.onOptionsItemSelected(menuItem);
        }
        showSwipeHint();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (DebugUtils.enabled) {
            ActivityEnhancer.enhance(this);
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_track_details);

        View viewById = findViewById(R.id.root);
        this.rootView = viewById;
        if (DebugUtils.enabled) {
            DebugUtils.adjustContentView(viewById);
        }

        View viewById2 = findViewById(R.id.pager);
        this.viewPager = (ViewPager) viewById2;

        View viewById3 = findViewById(R.id.tv_segment_header);
        this.segmentHeader = (TextView) viewById3;

        // With no saved state, or no saved key, the flag starts as false.
        this.segmentsHintShown = bundle != null && bundle.containsKey("segments_hint_shown") ? bundle.getBoolean("segments_hint_shown") : false;

        Intent intent = getIntent();
        // A null intent and a missing extra both give -1; the header then shows a message and no
        // track is loaded.
        this.trackId = intent != null ? intent.getLongExtra("trackId", -1L) : -1L;
        if (this.trackId == -1L) {
            this.segmentHeader.setText("no id given");
            return;
        }

        TrackDatabase byCtx = (TrackDatabase) TrackDatabase.holder.getInstance(this);
        // loadTrack returns the track directly, so the lookup runs inside onCreate. A null result
        // leaves the pager without an adapter.
        TrackInfo track = byCtx.loadTrack(this.trackId);

        if (track != null) {
            SegmentPagerAdapter adapter = new SegmentPagerAdapter(getSupportFragmentManager(), track);
            this.viewPager.setAdapter(adapter);
            this.viewPager.addOnPageChangeListener(new SegmentPageListener(this, track));
            // Math.max treats a segment count of 0 or less as 1, so only tracks with two or more
            // segments can get the hint.
            if (!this.segmentsHintShown && Math.max(1, track.segmentCount) > 1) {
                // A missing key reads as 0, so the time check passes on the first run. A hint
                // stored 30 minutes ago gives 1800000, which is not over 3600000, so nothing is
                // posted.
                long lastShown = getPreferences(Context.MODE_PRIVATE).getLong("last_hint_show_ts", 0L);
                // show the swipe hint at most once an hour
                if (System.currentTimeMillis() - lastShown > 3600000L) {
                    this.viewPager.postDelayed(new TaskRunner(this, (byte) 22), 1250L);
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only a true flag is written; onCreate reads an absent key as false.
        if (this.segmentsHintShown) {
            bundle.putBoolean("segments_hint_shown", true);
        }
    }

    @Override
    public final void onPositiveButtonClicked(int i, Intent intent) {
        // Result code 4 (the delete asked first) deletes this track and closes the screen; other
        // codes, or no track id, are ignored.
        if (i == 4 && this.trackId != -1L) {
            CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new SuspendTaskLambda(this, TrackDatabase.holder.getInstance(this), null, (byte) 10), 3);
        }
    }
}
