/*
 * Builds the user agreement and privacy policy URLs by appending the current channel string to
 * base URLs from the global repository, then turns them into a short clickable text. The
 * constructor reads both URLs once, and buildText reuses them, choosing only the leading wording
 * per call.
 */
package privacy;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import com.cscy.happytogo.R;

import channel.ChannelInfo;
import component.ConfigComponent;
import links.ChannelHolder;
import links.LinkSpan;
import registry.GlobalRepository;
import repository.Repository;
import spans.SpanUtils;

import java.util.Objects;

public final class PolicyLinks implements ConfigComponent {
    public final String privacyUrl;
    public final String serviceUrl;

    public PolicyLinks() {
        // A null property makes concat throw a NullPointerException. A non-String property fails
        // the cast. Example: base "abc" and channel "007" give "abc007"; serviceUrl below is built
        // the same way.
        this.privacyUrl = ((String) GlobalRepository.get().getProperty("policyUrl")).concat(((ChannelInfo) ChannelHolder.channel.getValue()).getChannel());
        this.serviceUrl = ((String) GlobalRepository.get().getProperty("serviceUrl")).concat(((ChannelInfo) ChannelHolder.channel.getValue()).getChannel());
    }

    public final SpannedString buildText(Context context, boolean isStrict) {
        Objects.requireNonNull(context, "context");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The agreement wording is used only when isStrict is true and the channel equals "003".
        // Every other case starts with "查看完整版". Either prefix is followed by the two links joined
        // by "和".
        spannableStringBuilder.append(isStrict && Objects.equals(((ChannelInfo) ChannelHolder.channel.getValue()).getChannel(), "003") ? "我已阅读并同意" : "查看完整版");
        spannableStringBuilder.append(SpanUtils.withSpans("《用户协议》", new LinkSpan(this.serviceUrl, context.getColor(R.color.mainColor), "用户协议")));
        spannableStringBuilder.append("和");
        spannableStringBuilder.append(SpanUtils.withSpans("《隐私政策》", new LinkSpan(this.privacyUrl, context.getColor(R.color.mainColor), "隐私政策")));
        // The SpannedString copy keeps the returned text independent of the builder, so callers
        // get fixed text that still carries the LinkSpans.
        return new SpannedString(spannableStringBuilder);
    }

    @Override // ConfigComponent
    public final Repository getRepository() {
        return GlobalRepository.get();
    }
}
