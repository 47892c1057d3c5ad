package unnamed;

import androidx.activity.ComponentActivity;

/**
 * Base of the Compose screens: a ComponentActivity, which setContent composes into.
 */
public abstract class ParcelableConverter extends ComponentActivity {
}
