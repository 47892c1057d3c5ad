package unnamed;

import androidx.activity.ComponentActivity;

/**
 * Base of the Compose screens that show a map (track generalisation, altitude settings).
 */
public abstract class BaseComposeActivity extends ComponentActivity {
}
