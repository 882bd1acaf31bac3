/*
 * Observable wrapper that hands each subscription to a held Observable by calling that object's
 * own subscribeActual through reflection. Unless isCurrent was set by a subclass's current()
 * method, it first puts the held observable on the io scheduler with delivery on the Android main
 * thread. getErrorType reads the second type argument of the declared return type so that
 * observers know what class to parse API error data into.
 */
package com.valvorio.netlibrary.net.rxjava.observable;

import com.valvorio.netlibrary.net.rxandroid.schedulers.AndroidSchedulers;
import com.valvorio.netlibrary.net.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
public class BaseObservable<S> extends Observable<S> {

    protected Observable observable;
    protected Type returnType;
    protected boolean isCurrent = false;

    public BaseObservable(Observable observable,Type returnType) {
        this.observable = observable;
        this.returnType = returnType;
    }


    @Override
    protected void subscribeActual(Observer<? super S> observer) {
        if (observable != null) {
            // The field itself is reassigned, so the held observable is replaced by its scheduled
            // form.
            if(!isCurrent){
                observable = observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
            try {
                // getDeclaredMethod looks only at methods declared by the runtime class itself.
                // Reflection failures and exceptions thrown inside subscribeActual are only
                // printed, and the observer receives no callback in those cases.
                Method subscribeActual = observable.getClass().getDeclaredMethod("subscribeActual", Observer.class);
                //让新的方法支持类外调用，更好的复用
                subscribeActual.setAccessible(true);
                subscribeActual.invoke(observable, observer);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    protected Type getErrorType(){
        if(returnType != null) {
            if (!(returnType instanceof ParameterizedType)) {
                // A non-parameterized return type throws, while a null return type falls back to
                // String below.
                throw new IllegalStateException("XYObservable"
                        + " return type must be parameterized as "
                        + "XYObservable" + "<Foo> or " + "XYObservable" + "<? extends Foo>");
            }
            try {
                // Index 1 names the second type argument, for example ErrBean in
                // XYErrorObservable<User, ErrBean>. Any exception from the lookup falls back to
                // String.
                return Utils.getParameterUpperBound(1, (ParameterizedType) returnType);
            } catch (Exception e) {
                return String.class;
            }
        }
        return String.class;
    }

}
