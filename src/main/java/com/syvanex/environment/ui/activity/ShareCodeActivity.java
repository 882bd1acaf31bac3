package com.syvanex.environment.ui.activity;

import android.graphics.Bitmap;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.dialog.ShareDialog;
import com.syvanex.environment.ui.view.ShareImageView;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.utils.KlnZxingUtil;
import com.syvanex.environment.utils.Utils;

/**
 * 我的二维码
 */
public class ShareCodeActivity extends BaseActivity {
    TitleView titleView;
    ShareImageView shareImg;
    @Override
    protected void init() {

        // The QR code encodes the user's qrCode value, which requires the stored user info to be
        // present.
        String qrCode = App.get().getUserInfo().getUser().getQrCode();
        // The share menu opens the dialog only when Utils.isLogin passes.
        titleView.setRightMenu(R.mipmap.share_icon,view -> {
            if(Utils.isLogin(mContext)){
                new ShareDialog(this).show();
            }
        });
        try {
            // The code is sized to the screen width; if it cannot be created, the image stays
            // without a code and the user is told.
            Bitmap qrBitmap = KlnZxingUtil.createQRCode(qrCode, Utils.getScreenWidth(mContext));
            shareImg.setCode(qrBitmap);
        } catch (Exception e) {
            showToast("二维码生成失败");
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_code;
    }
}
