package com.miberen.mapapp

/**
 * Activity that shows a list of tracks.
 *
 */
class TrackListFragmentActivity : BaseFragmentActivity() {


    /**
     * Supplies the fragment the base activity places in its layout.
     */
    override fun createTrackListFragment(): BaseFragment<*> {
        return TrackListFragment()
    }
}
