/*
 * Observable for calls whose API errors carry typed data E. current() sets isCurrent so the
 * caller's threads are kept, and it returns this for chaining. startSub passes the error type from
 * the return type to the observer, wraps the observer in a LambdaObserver, subscribes, and returns
 * that wrapper as the Disposable.
 */
package com.valvorio.netlibrary.net.rxjava.observable;

import com.valvorio.netlibrary.net.rxjava.observer.LambdaObserver;
import com.valvorio.netlibrary.net.rxjava.observer.XYErrorObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

/**
 * The error type must reach the observer before subscribing, because onError may run as soon as
 * subscribe is called.
 */
@SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "ConstantConditions"})
public class XYErrorObservable<S,E> extends BaseObservable<S> {


    public XYErrorObservable(Observable observable, Type returnType){
        super(observable,returnType);
    }

    public XYErrorObservable<S,E> current(){
        isCurrent = true;
        return this;
    }

    public Disposable startSub(XYErrorObserver<S,E> observer) {
        observer.setErrorType(getErrorType());
        LambdaObserver<S> lambdaObserver = new LambdaObserver<>(observer);
        subscribe(lambdaObserver);
        return lambdaObserver;
    }
}
