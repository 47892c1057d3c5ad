/*
 * Handles the About screen's buttons by kind. Kind 0 starts the licence agreement activity. Every
 * other kind reads a raw resource as UTF-8 text and shows it in an alert dialog with the given
 * title and an OK button that only closes it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.miberen.mapapp.LicenseAgreementFragmentActivity;
import com.miberen.northamerica.free.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kotlin.io.ByteStreamsKt;

/**
 * Buttons of the About screen: kind 0 opens the licence agreement, 1 the privacy policy and 2 the
 * licences of the software the app uses.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final Activity activity;
    public final byte kind;

    public LinkClickListener(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, LicenseAgreementFragmentActivity.class));
                break;
            case 1:
                showRawText(R.raw.privacy_policy_en, R.string.privacyPolicy);
                break;
            // Kind 2 and any other value besides 0 and 1 land here, so they all show the software
            // licences.
            default:
                showRawText(R.raw.sw_licenses, R.string.sw_licenses);
                break;
        }
    }

    private void showRawText(int rawRes, int title) {
        String text;
        // Try-with-resources closes the resource stream after the read, whether or not the read
        // fails.
        try (InputStream in = activity.getResources().openRawResource(rawRes)) {
            text = new String(ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // If the read fails, the dialog shows the exception's message instead of the text.
            // String.valueOf turns a null message into the text "null".
            text = String.valueOf(e.getLocalizedMessage());
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
