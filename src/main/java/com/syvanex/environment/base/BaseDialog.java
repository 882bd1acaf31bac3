/*
 * Wraps a `DialogView` that is built lazily: the first `show` inflates `getLayoutId`, creates the
 * `DialogView` with the stored animation and theme ids, passes the root view to `initView`, and
 * then lets `initDialogAttribute` tune the window. Later calls reuse that `DialogView`, while
 * `dismissDialog` and `isShowing` return quietly before it exists.
 */
package com.syvanex.environment.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public abstract class BaseDialog {
    protected DialogView mDialogView;
    protected Context mContext;
    /**
     * A value of -1 means unset; `DialogView` then falls back to its own style for both animation
     * and theme.
     */
    private int mAnimationId = -1;
    private int mThemeResId = -1;

    protected boolean mIsFirstInit = true;

    public BaseDialog(Context context) {
        this.mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        this(context, -1, themeResId);
    }

    /**
     * An animationId of -1 lets DialogView fall back to its default animation.
     */
    public BaseDialog(Context context, int animationId, int themeResId) {
        this.mContext = context;
        this.mAnimationId = animationId;
        this.mThemeResId = themeResId;
    }

    protected void init(){
        View view = View.inflate(this.mContext, this.getLayoutId(), null);
        // The view is inflated without a parent, so it gets explicit `MATCH_PARENT` layout params
        // here.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.mDialogView = new DialogView(this.mContext, view, mAnimationId, mThemeResId);
        this.initView(view);
        this.initDialogAttribute(mDialogView);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    /**
     * Override to change window behaviour; the default resizes for the soft keyboard and cancels
     * on an outside touch.
     */
    protected void initDialogAttribute(DialogView dialogView){
        dialogView.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialogView.setCanceledOnTouchOutside(true);
    }

    public void show(){
        // `mIsFirstInit` limits `init` to a single run for the life of this object.
        if(mDialogView == null && mIsFirstInit){
            mIsFirstInit = false;
            init();
        }
        mDialogView.showDialog();
    }

    public void dismissDialog(){
        if (mDialogView==null) return;
        this.mDialogView.dismissDialog();
    }

    public boolean isShowing(){
        if(this.mDialogView != null) {
            return this.mDialogView.isShowing();
        }

        return false;
    }

    public DialogView getDialogView(){
        return this.mDialogView;
    }
}
