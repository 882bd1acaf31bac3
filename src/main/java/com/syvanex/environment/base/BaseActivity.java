/*
 * Gives every activity a shared startup: `onCreate` sets up the status bar, registers the activity
 * with `AppManager`, sets the layout from `getLayoutId`, binds views with ButterKnife, applies
 * ImmersionBar, and only then calls `init`. Each lifecycle callback first runs the superclass and
 * then forwards to an optional `LifeCycleListener`. `onDestroy` releases the ButterKnife binding
 * and hands the activity back to `AppManager.finishActivity`. A single loading dialog is created
 * on first use and shared by `showLoading` and `closeLoading`.
 */
package com.syvanex.environment.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.syvanex.environment.R;
import com.syvanex.environment.controller.AppManager;
import com.syvanex.environment.dialog.LoadingDialog;
import com.syvanex.environment.listener.LifeCycleListener;
import com.valvorio.netlibrary.net.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Assigned to `this` in `onCreate` after `setContentView`, so it stays null until then and
     * `getViewContext` returns null before that point.
     */
    protected Context mContext;
    protected Unbinder unBinder;
    public LifeCycleListener mListener;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set only through `setOnLifeCycleListener` or the public field, so this
        // forwarding fires only if one was assigned before `onCreate` runs.
        if (mListener != null) {
            mListener.onCreate(savedInstanceState);
        }
        if (isStatusBarEnabled()) {
            setStatusBar();
        }
        // Registration with `AppManager` happens before the layout is set, and `onDestroy` passes
        // the same instance to `finishActivity`.
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        this.mContext = this;
        // Binding must follow `setContentView` so the annotated views exist; the returned
        // `Unbinder` is released in `onDestroy`.
        unBinder = ButterKnife.bind(this);
        if (isStatusBarEnabled()) {
            // ImmersionBar is configured after `setStatusBar` has already run on the same window,
            // so its status and navigation bar settings are applied last.
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }
        // Runs last, so subclasses can rely on bound views and a non-null `mContext` inside
        // `init`.
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onStart() {
        super.onStart();
        if (mListener != null) {
            mListener.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mListener != null) {
            mListener.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mListener != null) {
            mListener.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mListener != null) {
            mListener.onStop();
        }
    }

    public void showLoading() {
        // The dialog is built once and reused; its dismiss listener calls `closeLoading`, which
        // does nothing if the dialog is no longer showing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this.mContext);
            loadingDialog.setOnDialogDismissListener(() -> {
                closeLoading();
            });
        }
        loadingDialog.show();
    }

    public void closeLoading() {
        // This guard makes `closeLoading` a no-op before the first `showLoading` and when the
        // dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mListener != null) {
            mListener.onDestroy();
        }
        // `unBinder` is null only if `onCreate` never reached the ButterKnife bind.
        if (unBinder != null) {
            unBinder.unbind();
        }
        AppManager.getAppManager().finishActivity(this);
    }

    public Context getViewContext() {
        return mContext;
    }

    public void setOnLifeCycleListener(LifeCycleListener listener) {
        this.mListener = listener;
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * Override to return false to skip both `setStatusBar` and the ImmersionBar setup in
     * `onCreate`.
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏字体是否为白色
     *
     * @return 返回true 白色
     */
    protected boolean isStatusBarWhite() {
        return false;
    }

    private void setStatusBar() {
        // `setStatusBarColor` and `setNavigationBarColor` need API 21, so on older devices the
        // whole step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setNavigationBarColor(Color.BLACK);

            // When this returns true, `LIGHT_STATUS_BAR` is left out so status bar icons stay
            // light; when false, it is added so icons are dark. In both cases `LAYOUT_FULLSCREEN`
            // with `LAYOUT_STABLE` lets content draw under the status bar.
            if (isStatusBarWhite()) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

            // `FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS` is needed for the status bar color to take
            // effect; the transparent color lets the content underneath show through.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
