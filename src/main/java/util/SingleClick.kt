package util

import android.os.SystemClock
import android.view.View

/** Hands a click on to listener, ignoring clicks within interval ms of the last one handed on. */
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
