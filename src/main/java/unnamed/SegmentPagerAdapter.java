package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** One details page per segment of the track, or one page of the whole track when it has one segment. */
public final class SegmentPagerAdapter extends FragmentStatePagerAdapter {
    public final TrackInfo track;

    public SegmentPagerAdapter(FragmentManager fm, TrackInfo track) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.track = track;
    }

    @Override
    public final int getCount() {
        return Math.max(1, track.segmentCount);
    }

    @Override
    public final Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putLong("trackId", track.id);
        // A track of one segment is shown whole (-1), with its name, activity and description rows.
        args.putInt("track.segment", track.segmentCount > 1 ? position : -1);
        TrackDetailsFragment fragment = new TrackDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
