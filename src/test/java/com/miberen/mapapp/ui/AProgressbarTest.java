/*
 * Builds the striped progress bar from an attribute set with apbIndeterminate set to true. It then
 * advances the main looper's clock by 100 ms and checks that the stripe offset has moved above
 * zero. A positive offset shows that the attribute alone started the stripe animation.
 */
package com.miberen.mapapp.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.miberen.northamerica.free.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The striped progress bar as a layout inflates it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AProgressbarTest {
    @Test
    public void indeterminateFromTheLayoutMovesItsStripes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AProgressbar bar = new AProgressbar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.apbIndeterminate, "true").build());
        // idleFor moves the paused looper's clock forward and runs whatever was scheduled within
        // those 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(bar.offset > 0f);
    }
}
