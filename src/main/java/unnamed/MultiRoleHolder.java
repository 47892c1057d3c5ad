package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/MultiRoleHolder.java: only kind 16 (the
// launcher told that its launch prerequisite is done) and kind 29's constructor (a WMS layer's style, its payload the LegendUrl), until the whole file comes in and replaces
// it. The result it gets is the billing manager's PurchaseResult (status and message).

import android.os.Bundle;

import com.miberen.mapapp.MapAppStartActivity2;
import com.miberen.northamerica.free.R;

/**
 * Holder whose behaviour depends on {@code kind}; {@code payload} carries the object it works on.
 */
public final class MultiRoleHolder implements ResultCallback {
    public final byte kind;
    public Object payload;

    public MultiRoleHolder(byte kind, boolean unused) {
        this.kind = kind;
    }

    public MultiRoleHolder(Object customPayload, byte kind) {
        this.kind = kind;
        this.payload = customPayload;
    }

    @Override
    public final void onResult(Object result) {
        showErrorDialog((PurchaseResult) result);
    }

    public final void showErrorDialog(PurchaseResult errorInfo) {
        PurchaseResult info = errorInfo;
        info.getClass();
        MapAppStartActivity2 activity = (MapAppStartActivity2) payload;

        // Nothing is shown while the activity is finishing.
        if (!activity.isFinishing()) {
            // Any status other than ERROR goes straight on to the next activity, with no dialog.
            boolean isErrorState = info.status == LoadStatus.ERROR;

            if (!isErrorState) {
                activity.launchNextActivity();
                return;
            }

            BaseActionDialogFragment dialogFragment = new BaseActionDialogFragment();
            Bundle params = new Bundle();

            params.putString("title", activity.getString(R.string.error_occurred));
            params.putString("msg", info.message);
            params.putString("bt.pos.txt", activity.getString(R.string.exit));
            params.putString("bt.neg.txt", activity.getString(R.string.continue_anyway));
            // The dialog uses action 5, and its answer is handled under that value.
            params.putInt("action", 5);

            dialogFragment.setArguments(params);
            MenuChoiceException.showDialogInternal(activity.getSupportFragmentManager(), dialogFragment, true, "dialog");
        }
    }
}
