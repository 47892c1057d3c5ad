package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/TypedClickListener.java: only kind 15 (the
// alerts button of the weather forecast opens the alerts list), until the whole file comes in and
// replaces it. The forecast fragment that the whole file calls WeatherFragment is
// WeatherForecastFragment.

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
        final WeatherForecastFragment self = (WeatherForecastFragment) first;
        final Alert[] alerts = (Alert[]) second;
        final Context context = self.getContext();
        final Intent intent = new Intent(context, ViewAlertsActivity.class);
        intent.putExtra("alerts", (Parcelable[]) alerts);
        self.startActivity(intent);
    }
}
