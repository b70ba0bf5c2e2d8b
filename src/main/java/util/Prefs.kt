/*
 * Reads and writes the app preferences file; the water count defaults to 0.
 */
package util

import com.hnzm.nhealthywalk.App

object Prefs {
    fun putInt(value: Int, key: String) = App.prefs().edit().putInt(key, value).apply()

    fun waterCount() = App.prefs().getInt("NSTEP_WATER", 0)
}
