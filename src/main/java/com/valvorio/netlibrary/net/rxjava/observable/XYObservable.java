package com.valvorio.netlibrary.net.rxjava.observable;

import com.valvorio.netlibrary.net.rxjava.observer.LambdaObserver;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.lang.reflect.Type;

/**
 * Observable whose observers receive API error data as String. current() keeps the caller's
 * threads instead of switching to io and the main thread. startSub(XYObserver) sets the error
 * type, subscribes through a LambdaObserver and returns it as the Disposable.
 */
public class XYObservable<S> extends BaseObservable<S> {

    public XYObservable(Observable observable,Type returnType){
        super(observable,returnType);
    }

    public XYObservable<S> current(){
        isCurrent = true;
        return this;
    }

    public Disposable startSub(XYObserver<S> observer) {
        observer.setErrorType(getErrorType());
        LambdaObserver<S> lambdaObserver = new LambdaObserver<>(observer);
        subscribe(lambdaObserver);
        return lambdaObserver;
    }

    public Disposable startSub() {
        // The no-argument form subscribes with empty consumers and an empty action, discarding
        // items, errors and completion. The returned Disposable only cancels the call.
        return subscribe(Functions.emptyConsumer(), Functions.emptyConsumer(), Functions.EMPTY_ACTION,Functions.emptyConsumer());
    }
}
