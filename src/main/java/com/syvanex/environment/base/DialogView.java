/*
 * Builds and configures an Android `Dialog` around a content view. Every constructor stores the
 * context and any given view, animation id or theme id, then calls `initDialog`. That method
 * creates the dialog, centres it, sets its animations, gives it a transparent background, makes it
 * cancelable, and clears the dim and fullscreen flags. The setters afterwards adjust that dialog
 * or its window, and most of them return silently if the dialog is null. `showDialog` and
 * `dismissDialog` check `isShowing` first, so repeated calls are harmless.
 */
package com.syvanex.environment.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvanex.environment.R;

public class DialogView {
    private static final String TAG = "DialogView";
    protected Context mContext;
    protected Dialog dialog;

    /**
     * -1 means no value was given, and `initDialog` picks `R.style.dialog_view_animation` instead.
     */
    private int animationId = -1;
    private int themeResId = -1;
    protected View view;
    private DialogInterface.OnDismissListener mOnDialogDismissListener;

    public DialogView(Context context) {
        this.mContext = context;
        this.initDialog();
    }

    /**
     * The layout is inflated before `initDialog`, so that the dialog can take it as its content
     * view. `onLoadLayout` therefore runs before any dialog exists.
     */
    protected DialogView(Context context, int resourceId) {
        this.mContext = context;
        this.view = loadLayout(resourceId);
        this.initDialog();
    }

    public DialogView(Context context, View dialogView) {
        this.mContext = context;
        this.view = dialogView;
        this.initDialog();
    }

    public DialogView(Context context, View dialogView, int animationId) {
        this.mContext = context;
        this.view = dialogView;
        this.animationId = animationId;
        this.initDialog();
    }

    public DialogView(Context context, View dialogView,int animationId,int themeResId) {
        this.mContext = context;
        this.view = dialogView;
        this.animationId = animationId;
        this.themeResId = themeResId;
        this.initDialog();
    }


    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    private View loadLayout(int resourceId) {
        // Inflated with a null parent, so the root's XML layout params are not applied.
        View dialogView = LayoutInflater.from(this.mContext).inflate(resourceId, null);
        this.onLoadLayout(dialogView);
        return dialogView;
    }

    /**
     * Hook for subclasses; it is reached only through `loadLayout`, which only the resource-id
     * constructor uses.
     */
    protected void onLoadLayout(View rootView) {
    }

    protected void initDialog() {
        // With no theme id, `R.style.dialog_view_animation` serves as the dialog theme as well as
        // its animation.
        if (themeResId != -1)
            this.dialog = new Dialog(this.mContext, themeResId);
        else
            this.dialog = new Dialog(this.mContext, R.style.dialog_view_animation);
        this.dialog.getWindow().setGravity(Gravity.CENTER);
        if (animationId != -1)
            this.dialog.getWindow().setWindowAnimations(animationId);
        else
            this.dialog.getWindow().setWindowAnimations(R.style.dialog_view_animation);
        // `ColorDrawable(0)` is fully transparent, so only the content view's own background is
        // visible.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        // `view` is null after the `DialogView(Context)` constructor; content can be supplied
        // later through `setContentView`.
        if (this.view != null)
            this.dialog.setContentView(this.view);

        // Dim starts off; `setDimBehind(true)` or `setDimAmount` turn it back on.
        this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 状态栏
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // This clears only the `FULLSCREEN` bit and keeps every other flag copied from the current
        // attributes. For example, flags holding both `FULLSCREEN` and another flag end up with
        // only the other flag.
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.dialog.getWindow().setAttributes(lp);
    }

    public void setDimBehind(boolean enable) {
        if (this.dialog == null) return;
        Window window = this.dialog.getWindow();
        if (window == null) return;
        if (enable)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setDimAmount(float dim) {
        if (this.dialog != null && this.dialog.getWindow() != null) {
            // The dim amount has an effect only while `FLAG_DIM_BEHIND` is set, so the flag is
            // enabled first.
            this.setDimBehind(true);
            this.dialog.getWindow().setDimAmount(dim);
        }
    }

    public void setGravity(int gravity) {
        // There is no null check here; `dialog` is assigned by `initDialog` in every constructor.
        this.dialog.getWindow().setGravity(gravity);
    }

    public void showDialog() {
        if (this.dialog != null) {
            if (!this.dialog.isShowing()) {
                // Any exception from `show` is logged and swallowed, so a failed show leaves the
                // dialog hidden without reaching the caller.
                try {
                    this.dialog.show();
                } catch (Exception e) {
                    Log.e(TAG, "showDialog: ",e );
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isShowing() {
        return this.dialog != null ? this.dialog.isShowing() : false;
    }

    public void dismissDialog() {
        if (this.dialog != null) {
            // When the dialog is already hidden nothing happens, so the dismiss listener is not
            // triggered a second time.
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }

    public void setSoftInputMode(int softMode) {
        if (this.dialog != null && this.dialog.getWindow() != null)
            this.dialog.getWindow().setSoftInputMode(softMode);
    }

    public void setFullWidth(boolean flag) {
        if (flag) {
            if (this.dialog != null) {
                WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
                // `FILL_PARENT` has the same value as `MATCH_PARENT`; these size setters write
                // into the window's current attributes object.
                lp.width = WindowManager.LayoutParams.FILL_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    public void setFullHeight(boolean flag) {
        if (flag) {
            if (this.dialog != null) {
                WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.FILL_PARENT;
            }
        }
    }

    public void setFullScreen(boolean flag) {
        if (flag) {
            if (this.dialog != null) {
                WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.FILL_PARENT;
                lp.height = WindowManager.LayoutParams.FILL_PARENT;
            }
        }
    }

    public void setWidth(int width) {
        if (this.dialog != null) {
            WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
            lp.width = width;
        }
    }

    public void setHeight(int height) {
        if (this.dialog != null) {
            WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
            lp.height = height;
        }
    }

    public void setVerticalMargin(float verticalMargin) {
        if (this.dialog != null) {
            WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
            // Window margins are fractions of the container size, so 0.1 shifts the dialog by a
            // tenth of the height.
            lp.verticalMargin = verticalMargin;
        }
    }

    public void setHorizontalMargin(float horizontalMargin) {
        if (this.dialog != null) {
            WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
            lp.horizontalMargin = horizontalMargin;
        }
    }

    public void setCancelable(boolean cancelable) {
        if (this.dialog != null) {
            this.dialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (this.dialog != null) {
            this.dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void setDialogNotFocus() {
        if(this.dialog != null){
            // With the same mask and value, only the not-focusable bit is set; such a window does
            // not take key input focus.
            this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public DialogInterface.OnDismissListener getOnDialogDismissListener() {
        return mOnDialogDismissListener;
    }

    public void setOnDialogDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // The listener is stored even when there is no dialog, so `getOnDialogDismissListener`
        // still returns it.
        this.mOnDialogDismissListener = onDismissListener;
        if(this.dialog != null)
            this.dialog.setOnDismissListener(onDismissListener);
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        if (this.dialog != null) {
            this.dialog.setOnShowListener(onShowListener);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        if (this.dialog != null) {
            this.dialog.setOnCancelListener(onCancelListener);
        }
    }

    public void setContentView(View view) {
        this.view = view;
        if (this.dialog != null) {
            this.dialog.setContentView(this.view);
        }
    }

    public void setOnKeyBackClickListener(Runnable run) {
        if (this.dialog != null) {
            // This replaces any earlier key listener. Returning false leaves the key to the
            // dialog's normal handling, so a cancelable dialog still closes after `run`.
            this.dialog.setOnKeyListener((dialog, keyCode, event) -> {
                Log.d(TAG, "setOnKeyBackClickListener: " + keyCode);
                // The key comes down and up; run goes once, on the way up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && run != null) {
                    run.run();
                }

                return false;
            });
        }
    }

    public Dialog getDialog() {
        return dialog;
    }
}
