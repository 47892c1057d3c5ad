/*
 * One callback class for the start activity, whose byte mode picks among three behaviors. Mode 0
 * sets the progress bar from an Integer, mode 1 sets the status text from a String, and any other
 * mode reacts to a CacheStatus by starting, warning about space, or offering a second storage
 * volume. Each branch casts the argument to the type it expects, so the mode must match what the
 * caller passes. Each branch that does not throw returns Unit.
 */
package unnamed;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miberen.mapapp.MapAppStartActivity2;
import com.miberen.northamerica.free.R;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StartupUiHandler implements Function1 {
    /**
     * Fixed at construction; any value other than 0 or 1 selects the CacheStatus branch.
     */
    public final byte mode;
    public final MapAppStartActivity2 activity;

    public StartupUiHandler(MapAppStartActivity2 mapAppStartActivity2, byte b) {
        this.mode = b;
        this.activity = mapAppStartActivity2;
    }

    @Override
    public final Object invoke(Object obj) {
        MapAppStartActivity2 mapAppStartActivity2 = this.activity;
        Unit unit = Unit.INSTANCE;
        File[] externalFilesDirs = null;
        switch (this.mode) {
            case 0:
                Integer num = (Integer) obj;
                ProgressBar progressBar = mapAppStartActivity2.progressBar;
                // A null view field means the property was never set, so the branch raises
                // UninitializedPropertyAccessException naming it; that helper throws, so the throw
                // null after it is never reached.
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prgBar");
                    throw null;
                }
                // Fails fast with a NullPointerException on a null Integer before the value is
                // applied.
                num.getClass();
                progressBar.setProgress(num.intValue());
                return unit;
            case 1:
                String text = (String) obj;
                TextView textView = mapAppStartActivity2.progressText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prgStatusTV");
                    throw null;
                }
                textView.setText(text);
                return unit;
            default:
                CacheStatus cacheStatus = (CacheStatus) obj;
                int i = MapAppStartActivity2.ZERO;
                cacheStatus.getClass();
                // Ordinal 0 goes on to the consent check and start, ordinal 1 shows the low-space
                // dialog, ordinal 2 may show the storage dialog, and any other ordinal does
                // nothing.
                switch (cacheStatus.ordinal()) {
                    case 0:
                        mapAppStartActivity2.checkConsentAndStart();
                        break;
                    case 1:
                        // The low-space dialog uses Exit as the positive button and Continue
                        // anyway as the negative one, with action code 1 in its arguments.
                        BaseActionDialogFragment baseActionDialogFragment = new BaseActionDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", mapAppStartActivity2.getString(R.string.dlg_wrn_sdcard_space_title));
                        bundle.putString("msg", mapAppStartActivity2.getString(R.string.dlg_wrn_sdcard_space_msg));
                        bundle.putString("bt.pos.txt", mapAppStartActivity2.getString(R.string.exit));
                        bundle.putString("bt.neg.txt", mapAppStartActivity2.getString(R.string.continue_anyway));
                        bundle.putInt("action", 1);
                        baseActionDialogFragment.setArguments(bundle);
                        MenuChoiceException.showDialogInternal(mapAppStartActivity2.getSupportFragmentManager(), baseActionDialogFragment, true, "dialog");
                        break;
                    case 2:
                        File[] externalFilesDirs2 = mapAppStartActivity2.getExternalFilesDirs(null);
                        // Only the second external files directory is used. With a null array, or
                        // with zero or one entry, file stays null and no dialog appears. For
                        // example, [internal, card] gives file = card and the dialog is shown.
                        if (externalFilesDirs2 != null && externalFilesDirs2.length > 1) {
                            externalFilesDirs = externalFilesDirs2;
                        }
                        File file = externalFilesDirs != null ? externalFilesDirs[1] : null;
                        // getExternalFilesDirs can report a null entry for an unavailable volume,
                        // and that case also skips the dialog.
                        if (file != null) {
                            androidx.fragment.app.DialogFragment sdCardWarningDialogFragment = new SdCardWarningDialogFragment();
                            Bundle actionBundle = BundleUtils.withInt(3, "action");
                            // The storage dialog gets Continue anyway as its negative button and
                            // Set as its positive button.
                            actionBundle.putString("bt.neg.txt", mapAppStartActivity2.getString(R.string.continue_anyway));
                            actionBundle.putString("bt.pos.txt", mapAppStartActivity2.getString(R.string.set));
                            sdCardWarningDialogFragment.setArguments(actionBundle);
                            androidx.fragment.app.FragmentManager supportFragmentManager = mapAppStartActivity2.getSupportFragmentManager();
                            supportFragmentManager.getClass();
                            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.add(sdCardWarningDialogFragment, "dialog");
                            // commitAllowingStateLoss lets the commit go through even after the
                            // activity has saved its state, at the cost that the dialog may not be
                            // restored.
                            transaction.commitAllowingStateLoss();
                        }
                        break;
                }
                return unit;
        }
    }
}
