/*
 * Delays `loadData` until the view has been created and `setUserVisibleHint` has reported the
 * fragment visible; whichever of the two comes second calls `lazyLoad`. After a load, both flags
 * are reset and `isLoadData` stays true, so later visibility changes call `uiVisibleHint` instead.
 * `rootView` is kept across view recreation and removed from its old parent in `onDestroyView`.
 */
package com.syvanex.environment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class LazyFragment extends BaseFragment {

    protected Unbinder unbinder;

    protected View rootView;
    // 双重标志 是否创建view, 是否可见UI
    private boolean isViewCreated,isUIVisible;
    //第一次加载完成数据
    private boolean isLoadData;

    //获取布局
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 falls back to the default view creation and skips binding and lazy
        // loading.
        if(getLayoutId() == 0)
            return super.onCreateView(inflater, container, savedInstanceState);
        // `rootView` is reused when the view is recreated, which is why `onDestroyView` detaches
        // it, since a view can have only one parent.
        if (rootView == null){
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // If the fragment was already marked visible, the `lazyLoad` call below loads the data
        // immediately.
        isViewCreated = true;
        lazyLoad();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            isUIVisible = true;
            //判断是否加载过数据
            //满足这个条件才调用uiVisibleHint() 子类
            if(isLoadData && isVisibleToUser) {
                uiVisibleHint();
            }
            lazyLoad();
        }else {
            isUIVisible = false;
        }
    }

    /**
     * 视图已创建且可见时加载数据
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData();
            //数据加载完毕，恢复标记，防止重复加载
            isViewCreated = false;
            isUIVisible = false;
            isLoadData = true;
        }
    }

    protected abstract void loadData();

    public void uiVisibleHint() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Both flags are reset so that a recreated view waits for visibility again before
        // `lazyLoad` can run.
        isViewCreated = false;
        isUIVisible = false;
        if(rootView != null){
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

}
