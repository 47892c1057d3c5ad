package unnamed

import android.content.SharedPreferences

/**
 * A settings screen whose host activity writes to the screen's preferences.
 */
interface PreferenceHost {
    fun getSharedPreferences(): SharedPreferences?
}
