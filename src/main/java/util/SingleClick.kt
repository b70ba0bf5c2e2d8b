/*
 * Throttles clicks: each view keeps its own next time, and a click passes on only once interval ms
 * of elapsedRealtime have passed since the last accepted click.
 */
package util

import android.os.SystemClock
import android.view.View

fun singleClick(interval: Long, view: View, listener: View.OnClickListener) {
    var next = 0L
    view.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now >= next) {
            next = now + interval
            listener.onClick(it)
        }
    }
}
