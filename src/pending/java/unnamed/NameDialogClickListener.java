/*
 * Button click handler for an EditTextDialogFragment. For submission it reads the entered text and
 * delivers it in one of two ways. When actionCode is set, it goes out as a fragment result.
 * Otherwise a RouteDetailsFragment target receives it. Any other target, or none, only dismisses
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

public final class NameDialogClickListener implements DialogInterface.OnClickListener {
    public final byte type;
    public final EditTextDialogFragment fragment;

    public NameDialogClickListener(EditTextDialogFragment editTextDialogFragment, byte b) {
        this.type = b;
        this.fragment = editTextDialogFragment;
    }

    // Type 0 submits the entered name; any other type cancels the dialog.
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.type;
        EditTextDialogFragment fragment = this.fragment;
        switch (b) {
            case 0:
                fragment.hideKeyboard();
                // requireActivity throws if the fragment is not attached to an activity.
                androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                activity.getClass();
                EditText editText2 = fragment.editText;
                if (editText2 != null) {
                    String text = BundleUtils.getText(editText2);
                    String str = fragment.actionCode;
                    if (str != null) {
                        androidx.fragment.app.FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        Bundle bundle = new Bundle();
                        // The text travels under the key "name", and this branch returns without
                        // calling dismiss.
                        bundle.putString("name", text);
                        supportFragmentManager.f0(bundle, str);
                        return;
                    } else {
                        androidx.fragment.app.Fragment targetFragment = fragment.getTargetFragment();
                        if (targetFragment instanceof RouteDetailsFragment) {
                            RouteDetailsFragment routeDetailsFragment = (RouteDetailsFragment) targetFragment;
                            int targetRequestCode = fragment.getTargetRequestCode();
                            EditText editText3 = fragment.editText;
                            if (editText3 != null) {
                                // The dialog is dismissed only when applySpeedInput returns true;
                                // on false it stays open.
                                if (routeDetailsFragment.applySpeedInput(targetRequestCode, editText3, text)) {
                                    fragment.dismiss();
                                    return;
                                }
                                return;
                            }
                            // This call throws, and the throw null after it only completes the
                            // control flow.
                            Intrinsics.throwUninitializedPropertyAccessException("editText");
                            throw null;
                        }
                        // With no target, or one that is not a RouteDetailsFragment, the entered
                        // text is not delivered anywhere.
                        fragment.dismiss();
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editText");
                    throw null;
                }
            default:
                // The keyboard is hidden before dismissal here as well as on submit.
                fragment.hideKeyboard();
                fragment.dismiss();
                return;
        }
    }
}
