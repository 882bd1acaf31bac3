/*
 * Agreement prompt: shows the terms page in a web view, with tappable links to the service
 * agreement and the privacy policy, and two buttons. Declining closes the dialog and posts
 * AppFinishEvent on the default EventBus. Agreeing stores agree_rule = true in preferences and
 * posts AppAgreeEvent. Subscribers elsewhere decide what each outcome does.
 */
package com.syvanex.environment.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.event.AppAgreeEvent;
import com.syvanex.environment.event.AppFinishEvent;
import com.syvanex.environment.ui.activity.WebViewActivity;
import com.syvanex.environment.ui.view.MyWebView;
import com.syvanex.environment.utils.SpUtil;
import com.syvanex.environment.utils.Utils;

import de.greenrobot.event.EventBus;

public class TipDialog extends BaseDialog {


    public TipDialog(Context context) {
        super(context);

    }

    @Override
    protected void initView(View v) {
        MyWebView webView = v.findViewById(R.id.message_webView);
        // The same page that the agreement link below opens.
        webView.loadUrl("https://api.example/article_info?id=9&type=1");

        TextView cancelTv = v.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                EventBus.getDefault().post(new AppFinishEvent());
            }
        });

        TextView ensureTv = v.findViewById(R.id.ensure_tv);
        ensureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved before the event is posted, so a subscriber that reads the flag already
                // sees true.
                SpUtil.setParam(mContext, "agree_rule", true);

                dismissDialog();
                EventBus.getDefault().post(new AppAgreeEvent());
            }
        });

        TextView privateTv = v.findViewById(R.id.private_tv);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The span offsets below are tied to this exact text. 5 to 11 covers the first bracketed
        // title and 12 to 18 covers the second, each end exclusive, so editing the text means
        // recomputing them.
        spannableString.append("查看完成版《服务协议》及《隐私政策》");

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.start(mContext, "https://api.example/article_info?id=9&type=1");
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.start(mContext, "https://api.example/article_info?id=9&type=2");
            }
        };

        //设置局部点击事件
        spannableString.setSpan(agreementSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privateTv.setText(spannableString);
        //设置局部字体颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8400")), 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8400")), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //设置点击事件后必加（确保可以实现点击事件)
        privateTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again at the end, after the colour spans and the movement method are in place, so
        // the view shows the final text with working links.
        privateTv.setText(spannableString);

    }

    @Override
    protected void initDialogAttribute(DialogView dialog) {
        super.initDialogAttribute(dialog);
        dialog.setWidth(Utils.dip2px(mContext, 280));
        dialog.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.setDimAmount(0.3f);
        dialog.setDimBehind(true);
        // Back presses and outside taps are ignored, leaving the two buttons as the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tip;
    }
}
