package widget

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** A plain dialog whose content and placement the caller sets. */
class CommonDialog(context: Context) : AppCompatDialog(context)
