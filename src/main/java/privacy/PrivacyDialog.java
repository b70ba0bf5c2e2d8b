/*
 * Shows a full-screen privacy consent dialog that is built entirely in the constructor and kept in
 * the dialog field. The constructor inflates the main layout and fills the content view with
 * styled text that links to the service and privacy policies, using URLs from a lazily supplied
 * PolicyLinks. It then inflates a strict or default action layout, chosen by isStrict, into the
 * action container. Agree and disagree clicks are wired to the caller's callbacks. Nothing here
 * shows the dialog, so that call is left to the code holding this object.
 */
package privacy;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.cscy.happytogo.R;
import com.hncj.android.ad.repository.localcache.AdConfigCache;
import com.hnzm.nhealthywalk.databinding.LayoutPrivacyActionDefaultBinding;
import com.hnzm.nhealthywalk.databinding.LayoutPrivacyActionStrictBinding;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import actions.AgreeAction;
import callback.Callback;
import channel.ChannelInfo;
import click.ClickUtils;
import component.ConfigComponent;
import lazyinit.LazyFactory;
import lazyvalue.LazyValue;
import lazyvalue.LockMode;
import links.ChannelHolder;
import links.LinkSpan;
import providers.IndexedProvider;
import registry.GlobalRepository;
import repository.Repository;
import spacing.SpaceSpan;
import spans.SpanUtils;

import java.util.Objects;

public final class PrivacyDialog implements ConfigComponent {
    public final FragmentActivity activity;
    public final AppCompatDialog dialog;

    public PrivacyDialog(FragmentActivity context, boolean isStrict, Callback onAgree, Callback onDisagree) {
        Objects.requireNonNull(context, "context");
        this.activity = context;
        // Supplies the PolicyLinks used for both URLs and the action link text; each read casts
        // getValue to PolicyLinks.
        final LazyValue policyLinks = LazyFactory.create(LockMode.SYNCHRONIZED, new IndexedProvider(this, 18));
        // Inflated with no parent, so the root's layout params come from setContentView below
        // instead.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null, false);
        AppCompatButton btnDisagree = requireView(root, R.id.btn_disagree);
        QMUISpanTouchFixTextView content = requireView(root, R.id.content);
        requireView(root, R.id.desc);
        FrameLayout privacyActionContainer = requireView(root, R.id.privacy_action_container);
        requireView(root, R.id.privacy_container);
        requireView(root, R.id.scroll_view);
        AppCompatTextView title = requireView(root, R.id.title);
        requireView(root, R.id.tv_title);
        // The cast requires dialog_privacy's root to be a ConstraintLayout, or construction fails
        // with ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        AppCompatDialog appDialog = new AppCompatDialog(context, R.style.PrivacyDialog_Default);
        appDialog.setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With both flags false, neither the back key nor an outside tap closes the dialog, so
        // only the agree and disagree actions end it.
        appDialog.setCancelable(false);
        appDialog.setCanceledOnTouchOutside(false);
        this.dialog = appDialog;
        PolicyLinks links = (PolicyLinks) policyLinks.getValue();
        // Fails early with a NullPointerException if the provider yields null, before any text
        // uses the URLs.
        Objects.requireNonNull(links);
        String businessId = AdConfigCache.INSTANCE.getBusinessId();
        title.setText("尊敬的用户伙伴（" + businessId + "）!");
        // LinkMovementMethod is what makes taps on the LinkSpans below reach their handlers;
        // without it the links render but do nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Greeting line in black at 14dp, since AbsoluteSizeSpan's second argument true means dip.
        // Example: app name "X" and business ID "42" give "欢迎您使用X!(42)".
        SpannableStringBuilder builder = new SpannableStringBuilder().append(SpanUtils.withSpans(new StringBuilder("欢迎您使用").append(context.getResources().getString(R.string.app_name)).append("!(").append(businessId).append(')').toString(), new ForegroundColorSpan(context.getColor(R.color.black)), new AbsoluteSizeSpan(14, true))).append("\n").append("我们将通过");
        builder.append(SpanUtils.withSpans("《服务协议》", new LinkSpan(((PolicyLinks) policyLinks.getValue()).serviceUrl, context.getColor(R.color.primaryColor), "服务协议"))).append("和");
        builder.append(SpanUtils.withSpans("《隐私协议》", new LinkSpan(((PolicyLinks) policyLinks.getValue()).privacyUrl, context.getColor(R.color.primaryColor), "隐私协议"))).append("帮助您了解我们为您提供的服务，以及收集、处理个人信息的方式。\n");
        // The gap width is 4dp converted to pixels and truncated by the int cast. At density 3.0
        // that is 12px; at 2.625 it is 10.5, which becomes 10.
        builder.append(SpanUtils.withSpans("[space]", new SpaceSpan((int) (4 * context.getResources().getDisplayMetrics().density), 1)));
        builder.append(SpanUtils.withSpans("现向您做如下说明:", new ForegroundColorSpan(context.getColor(R.color.black)), new AbsoluteSizeSpan(14, true))).append("\n");
        builder.append(SpanUtils.withSpans("[space]", new SpaceSpan((int) (4 * context.getResources().getDisplayMetrics().density), 1)));
        builder.append("* 我们会申请系统收集设备信息、日志信息:其中包括: 安卓ID 、应用列表、移动设备型号、移动设备系统版本、APP版本号、互联网服务提供商、网络状态、IP地址、MAC地址、IMEI、IMSI信息、地理位置。用于统计APP的使用情况、定位错误问题和不断提供APP稳定性、安全性;\n");
        builder.append(SpanUtils.withSpans("[space]", new SpaceSpan((int) (4 * context.getResources().getDisplayMetrics().density), 1)));
        builder.append("* 我们会尽力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；\n");
        builder.append(SpanUtils.withSpans("[space]", new SpaceSpan((int) (4 * context.getResources().getDisplayMetrics().density), 1)));
        builder.append("* 您可以访问、更正、删除您的个人信息，我们提供意见反馈功能入口。如您已阅读并同意政策，请点击“同意”，开始使用我们的产品和服务。\n");
        builder.append(SpanUtils.withSpans("[space]", new SpaceSpan((int) (4 * context.getResources().getDisplayMetrics().density), 1)));
        builder.append(SpanUtils.withSpans(context.getResources().getString(R.string.app_name) + "稍后会向您申请获取相关权限，在此，我们会对一些重要权限做说明，请您仔细审阅并理解:", new ForegroundColorSpan(context.getColor(R.color.black)), new AbsoluteSizeSpan(14, true))).append("\n");
        // This gap before the last item is 8dp, twice the earlier ones; at density 3.0 that is
        // 24px.
        builder.append(SpanUtils.withSpans("[space]", new SpaceSpan((int) (8 * context.getResources().getDisplayMetrics().density), 1)));
        builder.append("* 我们会申请存储空间权限信息，申请该权限是为了获取缓存信息，实现应用软件功能；");
        content.setText(new SpannedString(builder));
        if (isStrict) {
            // The strict layout adds a checkbox beside the agree button; its root must be a
            // LinearLayoutCompat for the cast below.
            View actionRoot = LayoutInflater.from(context).inflate(R.layout.layout_privacy_action_strict, null, false);
            QMUIRoundButton btnAgree = requireView(actionRoot, R.id.btn_agree);
            AppCompatCheckBox checkbox = requireView(actionRoot, R.id.checkbox);
            AppCompatTextView privacyLink = requireView(actionRoot, R.id.privacy_link);
            LinearLayoutCompat actionLayout = (LinearLayoutCompat) actionRoot;
            LayoutPrivacyActionStrictBinding strictBinding = new LayoutPrivacyActionStrictBinding(actionLayout, btnAgree, checkbox, privacyLink);
            privacyActionContainer.addView(actionLayout);
            // The action receives the strict binding, so it has the checkbox, button and link
            // views along with this dialog and onAgree.
            ClickUtils.setOnThrottledClick(200L, btnAgree, new AgreeAction(1, strictBinding, this, onAgree));
            // This is the same channel test as in PolicyLinks.buildText, so in strict mode channel
            // "003" changes both the button label and the link prefix.
            if (Objects.equals(((ChannelInfo) ChannelHolder.channel.getValue()).getChannel(), "003")) {
                btnAgree.setText("同意");
            }
            privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
            // isStrict is true here, so the link prefix depends only on the channel.
            privacyLink.setText(((PolicyLinks) policyLinks.getValue()).buildText(context, isStrict));
            // The disagree button comes from the main dialog layout, not from the action layout.
            ClickUtils.setOnThrottledClick(200L, btnDisagree, new DisagreeAction(this, onDisagree, 0));
        } else {
            // The default layout's root must be a ConstraintLayout, and its agree control is a
            // rounded linear layout rather than a button.
            View actionRoot = LayoutInflater.from(context).inflate(R.layout.layout_privacy_action_default, null, false);
            AppCompatTextView agreeText = requireView(actionRoot, R.id.agree_text);
            QMUIRoundLinearLayout btnAgree = requireView(actionRoot, R.id.btn_agree);
            requireView(actionRoot, R.id.btn_disagree);
            QMUISpanTouchFixTextView privacyLink = requireView(actionRoot, R.id.privacy_link);
            ConstraintLayout actionLayout = (ConstraintLayout) actionRoot;
            LayoutPrivacyActionDefaultBinding defaultBinding = new LayoutPrivacyActionDefaultBinding(actionLayout, agreeText, btnAgree, privacyLink);
            privacyActionContainer.addView(actionLayout);
            privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
            // isStrict is false here, so buildText always starts with "查看完整版".
            privacyLink.setText(((PolicyLinks) policyLinks.getValue()).buildText(context, isStrict));
            ClickUtils.setOnThrottledClick(200L, btnAgree, new AgreeAction(2, defaultBinding, onAgree, this));
            // Both branches attach the disagree handling to the same main-layout button, passing a
            // different trailing argument.
            ClickUtils.setOnThrottledClick(200L, btnDisagree, new DisagreeAction(this, onDisagree, 2));
        }
    }

    // Finds a child view that the layout must contain, failing the same way a generated view binding does
    private static <T extends View> T requireView(View root, int id) {
        // The search covers root and its descendants; null means the id is absent from this
        // inflated layout.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message shows the resource name looked up from the id, which makes a mismatched
            // layout easy to spot.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override // ConfigComponent
    public final Repository getRepository() {
        // This returns the same global repository that PolicyLinks reads its base URLs from.
        return GlobalRepository.get();
    }
}
