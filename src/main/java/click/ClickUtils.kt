/*
 * Static wrapper over singleClick, which ignores clicks that arrive within interval ms of the last
 * accepted one.
 */
package click

import android.view.View
import util.singleClick

object ClickUtils {
    @JvmStatic
    fun setOnThrottledClick(interval: Long, view: View, listener: View.OnClickListener) = singleClick(interval, view, listener)
}
