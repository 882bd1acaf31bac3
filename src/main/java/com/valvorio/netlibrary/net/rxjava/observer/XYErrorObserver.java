/*
 * Abstract observer whose API error data has type E. Its overrides only forward to BaseObserver's
 * empty hooks, so subclasses implement onSuccess and override whichever error hooks they need.
 */
package com.valvorio.netlibrary.net.rxjava.observer;

public abstract class XYErrorObserver<S, E> extends BaseObserver<S, E> {

    @Override
    public abstract void onSuccess(S value);

    @Override
    public void onOtherError(Throwable e) {
        super.onOtherError(e);
    }

    @Override
    public void onApiError(int errno, String errmsg, E data) {
        super.onApiError(errno, errmsg, data);
    }

    @Override
    public void onHttpError(int code, String msg, String json) {
        super.onHttpError(code, msg, json);
    }
}
