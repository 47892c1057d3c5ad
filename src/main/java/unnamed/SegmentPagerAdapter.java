package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** One details page per segment of the track (at least one). */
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
        args.putInt("track.segment", position);
        TrackDetailsFragment fragment = new TrackDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
