/*
 * Bottom sheet that shares a link to one of four social platforms through the Umeng share library.
 * Tapping an icon reaches onViewClicked through the ButterKnife binding, which maps the view id to
 * a platform and calls share. share builds a web card from shareUrl and shareText, starts the
 * share and closes the dialog.
 */
package com.syvanex.environment.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends BaseDialog {
    private Activity activity;

    private String shareUrl;
    private String shareText;

    public ShareDialog(Activity context) {
        super(context);
        this.activity = context;
        // This constructor shares the current user's QR-code link, so App must already hold user
        // info with a user when it runs, or the call chain throws a NullPointerException.
        this.shareUrl = App.get().getUserInfo().getUser().getQrCode();
        this.shareText = "我的环智云学堂专属二维码，快来下载吧！";
    }

    public ShareDialog(Activity context, String shareUrl, String shareText) {
        super(context);
        this.activity = context;
        this.shareUrl = shareUrl;
        this.shareText = shareText;
    }

    @Override
    protected void initView(View v) {
        // Binds against the dialog rather than against the passed view; this connects the icon
        // clicks to onViewClicked.
        ButterKnife.bind(this, getDialogView().getDialog());
    }

    public void onViewClicked(View view) {
        // Any id not listed here is ignored.
        switch (view.getId()) {
            case R.id.close_img:
                dismissDialog();
                break;
            case R.id.dingding_img:
                share(SHARE_MEDIA.DINGTALK);
                break;
            case R.id.qq_img:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.weixin_icon:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.wx_circle_img:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * Every callback is empty, so share success, failure and cancellation are not reported
     * anywhere.
     */
    private UMShareListener shareListener = new UMShareListener() {


        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    private void share(SHARE_MEDIA platform) {
        // The card always uses the app logo as its thumbnail and the app name as its title; only
        // the link and the description vary.
        UMImage msg = new UMImage(mContext, R.mipmap.app_logo);
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(mContext.getString(R.string.app_name));//标题
        web.setThumb(msg);  //缩略图
        web.setDescription(shareText);//描述


        new ShareAction(activity).setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener).share();

        // Dismisses right after starting the share, without waiting for the listener.
        dismissDialog();

    }

    @Override
    protected void initDialogAttribute(DialogView dialog) {
        super.initDialogAttribute(dialog);
        dialog.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        dialog.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setDimBehind(true);
        dialog.setDimAmount(0.5f);
    }

    /**
     * Replaces both values together; the change applies to the next share, because share reads the
     * fields when it is called.
     */
    public void setShareUrl(String shareUrl, String shareText) {
        this.shareUrl = shareUrl;
        this.shareText = shareText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }
}
