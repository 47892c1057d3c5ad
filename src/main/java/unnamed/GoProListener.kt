package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.miberen.mapapp.GoProActivity

/**
 * "Go PRO" button of the PRO-feature dialog: with "piap" the in-app offers are shown, otherwise
 * the store page of the paid app opens.
 */
class GoProListener(
    private val dialog: DialogFragment,
    private val activity: FragmentActivity,
    private val args: Bundle?
) : DialogInterface.OnClickListener {

    override fun onClick(d: DialogInterface, which: Int) {
        dialog.dismiss()
        if (args?.getBoolean("piap") == true) {
            val helper = CoroutineScopes.getFeatures(activity)
            (helper.createProvider(activity.application) as BillingManager).showMarketDialog(activity, helper.dataUri)
        } else {
            activity.startActivity(Intent(activity, GoProActivity::class.java))
        }
    }
}
