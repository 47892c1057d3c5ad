/*
 * Checks that a billing update observed through ActivityCallback hides the ad banner and turns off
 * ad support in MapViewModel. The activity's whole content is a bare FrameLayout carrying the
 * banner id. The callback observes billingState, and setting that LiveData to true must leave the
 * banner GONE.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityCallbackTest {
    @Test
    public void unlockedFullVersionRemovesTheAdBanner() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout banner = new FrameLayout(activity);
        banner.setId(R.id.adview_container);
        activity.setContentView(banner);
        MapViewModel viewModel = new ViewModelProvider(activity).get(MapViewModel.class);
        assertTrue(viewModel.isAdSupported());

        // The observer is added before setValue so the change reaches it; setup() has already
        // resumed the activity, so the observer is active and is called inside setValue itself.
        viewModel.billingState.observe(activity, new ActivityCallback(activity, (byte) 28)::invoke);
        viewModel.billingState.setValue(Boolean.TRUE);

        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(!viewModel.isAdSupported());
    }
}
