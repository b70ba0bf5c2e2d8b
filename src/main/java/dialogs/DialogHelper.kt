/*
 * Shows a message dialog that back presses and outside taps cannot cancel, and returns it so the
 * caller can dismiss it.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

object DialogHelper {
    fun showPermissionTip(activity: Activity, title: String, message: String): AlertDialog =
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false).show()
}
