/*
 * ImageView whose setCode shows a given bitmap; adjustViewBounds, set in the constructor, lets the
 * view's size follow the bitmap's aspect ratio.
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Shows the user's QR code for sharing.
 */
public class ShareImageView extends AppCompatImageView {

    public ShareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }

    public void setCode(Bitmap code) {
        setImageBitmap(code);
    }
}
