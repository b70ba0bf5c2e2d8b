/*
 * Dispatches numbered actions; only action 2 does anything, and every other number is ignored.
 */
package helper

import android.app.Activity

object ActionHelper {
    /**
     * Action 2 hands listener the offset in ms from the moment that source gives to now, on the
     * activity's UI thread: negative when that moment lies ahead of the clock.
     */
    fun perform(action: Int, activity: Activity, source: () -> Long, listener: (Any) -> Unit) {
        if (action == 2) {
            // source is read on the UI thread, at the moment the posted block runs, not when
            // perform is called.
            activity.runOnUiThread { listener(System.currentTimeMillis() - source()) }
        }
    }
}
