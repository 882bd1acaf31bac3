/*
 * Observer that turns RxJava callbacks into narrower hooks: onStart, onSuccess for non-null items,
 * and errors split into API, HTTP and other errors. An API error with errno 401 also posts a
 * LoginFailureEvent on the default EventBus. errorType, given through setErrorType before
 * subscribing, sets the class that ApiException data is parsed into. After any error, onComplete
 * is also called, so subclasses reach it on both the success path and the error path.
 */
package com.valvorio.netlibrary.net.rxjava.observer;

import com.google.gson.Gson;
import com.valvorio.checkaccount.net.retrofit.GsonManager;
import com.valvorio.netlibrary.net.event.LoginFailureEvent;
import com.valvorio.netlibrary.net.exception.ApiException;
import com.valvorio.netlibrary.net.retrofit.HttpException;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public abstract class BaseObserver<S, E> implements Observer<S> {

    private Type errorType;

    @Override
    public final void onSubscribe(Disposable disposable) {
        onStart(disposable);
    }

    @Override
    public final void onNext(S s) {
        // Null items are dropped without calling onSuccess.
        if (s == null) {
            return;
        }
        onSuccess(s);
    }

    @Override
    public final void onError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = ((ApiException) e);
            int errno = apiException.getErrno();
            if (errno == 401) {
                EventBus.getDefault().post(new LoginFailureEvent());
            }
            String errmsg = apiException.getErrmsg();
            // Without setErrorType the data is parsed as String.
            if(errorType==null){
                errorType = String.class;
            }
            if(apiException.getData()==null) {
                onApiError(errno, errmsg, null);
            } else {
                Gson gson = GsonManager.defaultGson();
                // The data is serialized back to JSON and parsed as errorType, for example turning
                // a parsed map into an E bean.
                E jsonData = gson.fromJson(gson.toJson(apiException.getData()), errorType);
                onApiError(errno, errmsg, jsonData);
            }
        } else if (e instanceof HttpException) {
            // Only HTTP errors and other errors call onFailure first; API errors skip it.
            onFailure(e);
            HttpException httpException = ((HttpException) e);
            ResponseBody responseBody = httpException.response().errorBody();
            try {
                // An IOException while reading the error body is reported through onOtherError
                // instead of onHttpError.
                onHttpError(httpException.code(), httpException.message(), responseBody.string());
            } catch (IOException e1) {
                onOtherError(e1);
            }
        } else {
            onFailure(e);
            onOtherError(e);
        }
        // The error path calls onComplete itself, after whichever error hook ran.
        onComplete();
    }

    @Override
    public void onComplete() {

    }

    /**
     * 网络异常，
     */
    public void onFailure(Throwable e) {

    }

    /**
     * @param code
     * @param msg
     * @param json
     */
    public void onHttpError(int code, String msg, String json) {

    }

    /**
     * 解析异常
     */
    public void onOtherError(Throwable e) {

    }

    /**
     * api 错误会回调
     *
     * @param errno  错误码
     * @param errmsg 错误信息
     * @param data   json中data DATA
     */
    public void onApiError(int errno, String errmsg, E data) {

    }

    /**
     * 成功
     */
    public abstract void onSuccess(S value);

    /**
     * 开始执行
     */
    public void onStart(Disposable d) {

    }

    /**
     * 设置ErrorType
     */
    public void setErrorType(Type errorType){
        this.errorType = errorType;
    };
}
