/*
 * Applies each given span to the whole text, exclusive at both ends, so text later inserted at
 * either edge is not covered.
 */
package spans

import android.text.SpannableString
import android.text.Spanned

object SpanUtils {
    @JvmStatic
    fun withSpans(text: CharSequence, vararg spans: Any): CharSequence = SpannableString(text).apply {
        for (span in spans) setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
