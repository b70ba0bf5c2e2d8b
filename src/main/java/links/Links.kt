/*
 * ChannelHolder reads the channel property on first access only, and it is a var so the tests can
 * swap it. LinkSpan opens its url in an ACTION_VIEW activity with the title as EXTRA_TITLE. It
 * also sets its own colour and skips the base class's drawing, so no underline is added.
 */
package links

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import channel.ChannelInfo
import lazyinit.LazyFactory
import lazyvalue.LockMode
import registry.GlobalRepository

object ChannelHolder {
    @JvmField
    var channel = LazyFactory.create(LockMode.SYNCHRONIZED) { ChannelInfo(GlobalRepository.get().getProperty("channel") as String) }
}

class LinkSpan(val url: String, private val color: Int, val title: String) : ClickableSpan() {
    override fun onClick(widget: View) =
        widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title))

    override fun updateDrawState(paint: TextPaint) {
        paint.color = color
    }
}
