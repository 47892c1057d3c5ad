package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Start actions (app shortcuts) the launcher passes on to the main map activity as "as_action".
 */
public final class IntentActions {
    public static final List<String> supported = Arrays.asList("start_locate_me", "start_trackrecord");

    private IntentActions() {
    }
}
