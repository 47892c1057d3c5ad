package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/TypedClickListener.java: only kind 15 (the
// alerts button of the weather forecast opens the alerts list), until the whole file comes in and
// replaces it. The forecast fragment that the whole file calls WeatherFragment is
// WeatherForecastFragment. Kind 19 (a route instruction row hands its instruction to the
// adapter's listener, a kotlin Function1 for the whole file's ComposeLambda0) is in as well; the
// whole file's ListenerOwner there is the MultiTypeAdapter.

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.miberen.weather.Alert;
import com.miberen.weather.ViewAlertsActivity;

/**
 * One click listener serving many screens; kind selects the branch, and first and second must hold
 * the types that branch casts them to, or onClick throws ClassCastException.
 */
public final class TypedClickListener implements View.OnClickListener {

    public final byte kind;
    public final Object first;
    public final Object second;

    public TypedClickListener(final Object first, final Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 19) {
            final MultiTypeAdapter owner = (MultiTypeAdapter) first;
            final TrackItem trackItem = (TrackItem) second;
            final kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) owner.listener;
            listener.invoke(trackItem);
            return;
        }
        if (kind != 15) {
            return;
        }
        final WeatherForecastFragment self = (WeatherForecastFragment) first;
        final Alert[] alerts = (Alert[]) second;
        final Context context = self.getContext();
        final Intent intent = new Intent(context, ViewAlertsActivity.class);
        intent.putExtra("alerts", (Parcelable[]) alerts);
        self.startActivity(intent);
    }
}
