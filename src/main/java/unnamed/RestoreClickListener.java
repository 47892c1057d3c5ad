/*
 * Handles clicks for a restore screen, with the behaviour fixed by the kind byte given at
 * construction. Kind 0 opens the system document picker for any openable file, and the activity
 * receives the result under request code 2. Every other kind shows a dialog that asks the user to
 * confirm a restore.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.miberen.mapapp.backup.RestoreActivity;
import com.miberen.northamerica.free.R;

public final class RestoreClickListener implements View.OnClickListener {
    public final byte kind;
    public final RestoreActivity activity;

    public RestoreClickListener(RestoreActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        RestoreActivity activity = this.activity;
        switch (kind) {
            case 0:
                int i = RestoreActivity.unsetValue;
                try {
                    Intent action = new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("*/*");
                    // Request code 2 is the value the activity must match when the picked document
                    // comes back.
                    activity.startActivityForResult(action, 2);
                    break;
                } catch (Exception e) {
                    // A failed launch, such as no app able to handle the intent, becomes a short
                    // toast instead of a crash.
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                int i2 = RestoreActivity.unsetValue;
                BaseActionDialogFragment dialogFragment = new BaseActionDialogFragment();
                // The dialog's arguments carry action code 5 under "action", together with the
                // message text and the positive-button label.
                Bundle arguments = BundleUtils.withInt(5, "action");
                arguments.putString("msg", activity.getString(R.string.confirm_restore));
                arguments.putString("bt.pos.txt", activity.getString(R.string.restore));
                dialogFragment.setArguments(arguments);
                // The fragment is shown under the tag "dialog".
                FragmentUtils.showDialog(activity, dialogFragment, "dialog");
                break;
        }
    }
}
