package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener that switches a ViewFlipper view.
 *
 * On page selection the view flipper is updated, the next button
 * is shown/hidden, and reaching page 1 is recorded.
 */
public final class FlipperPageListener implements ViewPager.OnPageChangeListener {
    public final ViewFlipper viewFlipper;
    public final Button nextButton;
    public final LicenseTermsDialogFragment pagerState;

    public FlipperPageListener(
            ViewFlipper viewFlipper,
            Button nextButton,
            LicenseTermsDialogFragment pagerState
    ) {
        this.viewFlipper = viewFlipper;
        this.nextButton = nextButton;
        this.pagerState = pagerState;
    }

    @Override
    public void onPageSelected(int position) {
        int displayedChild = position == 0 ? 0 : 1;

        viewFlipper.setDisplayedChild(displayedChild);
        nextButton.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);

        if (position == 1) {
            pagerState.pageFinished = true;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
}
