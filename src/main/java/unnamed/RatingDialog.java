package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.miberen.northamerica.free.R;

/**
 * Asks the user to rate the app. "Rate now" opens the app's store page and stores "rated";
 * "Later" stores "ask_later" with the time ("ask_later_ts"); "No, thanks" stores "dont_ask". The
 * choices live in the "rating" preferences the map reads before asking again.
 */
public final class RatingDialog extends DialogFragment {
    /** Set once the prompt was shown in this process, so it is not shown twice. */
    public static boolean suppressed;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        suppressed = true;
        final Context context = requireContext().getApplicationContext();
        final SharedPreferences prefs = context.getSharedPreferences("rating", Context.MODE_PRIVATE);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rating_title)
                .setMessage(R.string.rating_msg)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    prefs.edit().putBoolean("rated", true).apply();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                })
                .setNeutralButton(R.string.later, (dialog, which) ->
                        prefs.edit().putBoolean("ask_later", true).putLong("ask_later_ts", System.currentTimeMillis()).apply())
                .setNegativeButton(R.string.rating_never, (dialog, which) ->
                        prefs.edit().putBoolean("dont_ask", true).apply())
                .create();
    }
}
