/*
 * An AppCompatDialog with no behaviour of its own.
 */
package widget

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

class CommonDialog(context: Context) : AppCompatDialog(context)
