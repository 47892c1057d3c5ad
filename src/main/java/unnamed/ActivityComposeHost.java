package unnamed;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function2;

/** Sets a composable as an activity's content. */
public final class ActivityComposeHost {
    private ActivityComposeHost() {
    }

    /** content is a composable lambda (Composer, changed flags). */
    public static void setContent(ComponentActivity activity, Function2 content) {
        ComposeView view = new ComposeView(activity);
        view.setContent(content);
        activity.setContentView(view);
    }
}
