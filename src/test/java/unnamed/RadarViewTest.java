/*
 * Runs a RadarView through two surface create and destroy cycles on the same holder. There are no
 * assertions, so the test passes as long as none of the four calls throws.
 */
package unnamed;

import android.app.Application;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RadarViewTest {

    /** The user leaves the screen and comes back: the surface goes and comes again. */
    @Test
    public void surfaceCreatedAgainAfterDestroyRestartsDrawing() {
        RadarView view = new RadarView(RuntimeEnvironment.getApplication());
        SurfaceHolder holder = view.getHolder();
        view.surfaceCreated(holder);
        view.surfaceDestroyed(holder);

        view.surfaceCreated(holder);
        view.surfaceDestroyed(holder);
    }
}
