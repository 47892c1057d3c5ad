/*
 * Builds an alert dialog that explains why a permission is needed. The title and message are
 * picked from the permission name in the arguments. OK attaches a PermissionRequestClickListener
 * carrying this fragment, the permission and the request code, and Cancel attaches a
 * CloseDialogClickListener. Without arguments or a permission string, the dialog has no title,
 * message or buttons.
 */
package unnamed

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.miberen.northamerica.free.R
import androidx.fragment.app.DialogFragment

class PermissionRationaleDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()

        val builder = AlertDialog.Builder(ctx)
        arguments?.let { b ->

            b.getString(PARM_PERMISSION, null)?.let { perm ->

                val reqCode = b.getInt(PARM_REQCODE, -1)

                // -1 marks a permission with no mapped title; the raw permission string is then
                // used as the title, for example android.permission.CAMERA.
                val titleId = when (perm) {
                    Manifest.permission.ACCESS_COARSE_LOCATION -> R.string.permission_location_title
                    Manifest.permission.ACCESS_FINE_LOCATION -> R.string.permission_location_title
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION -> R.string.background_location_access
                    Manifest.permission.READ_EXTERNAL_STORAGE -> R.string.permission_ext_storage_title
                    Manifest.permission.POST_NOTIFICATIONS -> R.string.permission_notifications_title

                    else -> -1
                }
                if (titleId != -1) builder.setTitle(titleId) else builder.setTitle(perm)

                // All three location permissions share one disclosure message. An unmapped
                // permission gets no message, and the dialog shows only its title and buttons.
                val msgId = when (perm) {
                    Manifest.permission.ACCESS_COARSE_LOCATION -> R.string.background_location_access_disclosure_msg
                    Manifest.permission.ACCESS_FINE_LOCATION -> R.string.background_location_access_disclosure_msg
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION -> R.string.background_location_access_disclosure_msg
                    Manifest.permission.READ_EXTERNAL_STORAGE -> R.string.permission_ext_storage_note
                    Manifest.permission.POST_NOTIFICATIONS -> R.string.permission_notifications_note

                    else -> -1
                }
                if (msgId != -1) builder.setMessage(msgId)

                // reqCode is -1 when the argument is absent, and that value is passed on
                // unchanged.
                builder.setPositiveButton(
                    android.R.string.ok,
                    PermissionRequestClickListener(
                        this,
                        perm,
                        reqCode
                    )
                )

                builder.setNegativeButton(
                    android.R.string.cancel,
                    CloseDialogClickListener()
                )
            }
        }
        return builder.create()
    }

    /**
     * Argument keys callers must use when filling the fragment's bundle.
     */
    companion object {
        const val PARM_PERMISSION = "permission"
        const val PARM_REQCODE = "reqCode"
    }
}
