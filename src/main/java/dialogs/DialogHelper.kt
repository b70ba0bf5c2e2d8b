package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

object DialogHelper {
    /** Shows a tip on why a permission is asked; the caller closes it. */
    fun showPermissionTip(activity: Activity, title: String, message: String): AlertDialog =
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false).show()
}
