/*
 * Keeps the track details screen's segment header in step with the pager, writing the selected
 * page as a 1-based number over the segment count.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.miberen.mapapp.TrackDetailsFragmentActivity;
import com.miberen.northamerica.free.R;

/** Shows which segment of the track the pager is on, e.g. "Segment 2 / 3". */
public final class SegmentPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final TrackDetailsFragmentActivity activity;
    public final TrackInfo track;

    public SegmentPageListener(TrackDetailsFragmentActivity activity, TrackInfo track) {
        this.activity = activity;
        this.track = track;
        // Called here so the header already reads page one before any swipe.
        onPageSelected(0);
    }

    @Override
    public final void onPageSelected(int position) {
        // Math.max(1, …) matches SegmentPagerAdapter's page count, so a track with 0 segments
        // still reads as page 1 of 1; for example, position 1 with 3 segments passes the arguments
        // 2 and 3.
        activity.segmentHeader.setText(activity.getString(R.string.segment_of_count, position + 1, Math.max(1, track.segmentCount)));
    }
}
