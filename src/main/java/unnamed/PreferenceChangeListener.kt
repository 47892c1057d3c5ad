package unnamed

import android.content.SharedPreferences

/**
 * A settings screen that hands out the preferences its entries are stored in.
 */
interface PreferenceChangeListener {
    val preferenceSharedPreferences: SharedPreferences?
}
