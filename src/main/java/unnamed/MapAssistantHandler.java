package unnamed;

import android.content.Context;
import android.text.Spanned;

import androidx.fragment.app.FragmentActivity;

/**
 * A step the user has to take before the map assistant can add a map (for example copying the file
 * into the app's folder); shown as a description with a button labelled {@link #getLabelResId()}.
 */
public abstract class MapAssistantHandler {

    public abstract int getLabelResId();

    public abstract Spanned getDescription(Context ctx);

    /** Runs the step; it returns to the assistant when done. */
    public abstract void showDialog(FragmentActivity activity);
}
