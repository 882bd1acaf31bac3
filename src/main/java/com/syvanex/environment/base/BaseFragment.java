/*
 * RxFragment base that forwards only `onDestroy` to an optional `LifeCycleListener` and exposes
 * the host activity, which is null while detached, as its view context.
 */
package com.syvanex.environment.base;

import android.content.Context;

import com.syvanex.environment.listener.LifeCycleListener;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class BaseFragment extends RxFragment {
    public LifeCycleListener mListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListener!=null){
            mListener.onDestroy();
        }
    }

    public Context getViewContext(){
        return getActivity();
    }

    public void setOnLifeCycleListener(LifeCycleListener listener) {
        this.mListener = listener;
    }
}
