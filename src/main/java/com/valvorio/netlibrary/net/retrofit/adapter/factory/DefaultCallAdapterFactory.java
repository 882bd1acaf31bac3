/*
 * Lets Retrofit service methods return XYObservable or XYErrorObservable. get accepts only those
 * raw types and finds the type inside the angle brackets, which the converter then parses the body
 * into. adapt wraps a CallObservable in the requested wrapper. CallObservable runs the call
 * synchronously on subscribe: a non-2xx status becomes an HttpException through onError; a body
 * becomes one onNext followed by onComplete. Disposing the subscription cancels the HTTP call.
 */
package com.valvorio.netlibrary.net.retrofit.adapter.factory;

import com.valvorio.netlibrary.net.retrofit.HttpException;
import com.valvorio.netlibrary.net.rxjava.observable.XYErrorObservable;
import com.valvorio.netlibrary.net.rxjava.observable.XYObservable;
import com.valvorio.netlibrary.net.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts service methods that return XYObservable or XYErrorObservable. The call runs when the
 * observable is subscribed; a non-2xx answer is an HttpException.
 */
public class DefaultCallAdapterFactory extends CallAdapter.Factory {

    public static DefaultCallAdapterFactory create() {
        return new DefaultCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // The class without type arguments, for example XYObservable for
        // XYObservable<Result<User>>.
        final Class<?> rawType = getRawType(returnType);
        if (rawType != XYObservable.class && rawType != XYErrorObservable.class) {
            // Returning null lets Retrofit try the next factory for any other return type.
            return null;
        }
        // A raw XYObservable carries no body type to parse into, so it is rejected when the
        // service is created.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(rawType.getSimpleName()
                    + " return type must be parameterized as "
                    + rawType.getSimpleName() + "<Foo> or " + rawType.getSimpleName() + "<? extends Foo>");
        }
        // The body type to parse: XYObservable<Result<User>> gives Result<User>, and "? extends
        // Foo" gives Foo.
        final Type responseType = Utils.getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Object adapt(Call<Object> call) {
                // Each call to adapt gets its own CallObservable.
                Observable<Object> observable = new CallObservable(call, responseType);
                if (rawType == XYErrorObservable.class) {
                    // The full return type is passed on to the wrapper as well.
                    return new XYErrorObservable<>(observable, returnType);
                }
                return new XYObservable<>(observable, returnType);
            }
        };
    }

    /**
     * Runs the call on the subscribing thread. A 200 answer without a result gives "" to a String
     * caller, since RxJava refuses a null item.
     */
    static final class CallObservable extends Observable<Object> {
        private final Call<Object> originalCall;
        private final Type responseType;

        CallObservable(Call<Object> originalCall, Type responseType) {
            this.originalCall = originalCall;
            this.responseType = responseType;
        }

        @Override
        protected void subscribeActual(Observer<? super Object> observer) {
            // A Retrofit Call can run only once, so each subscription runs its own clone. This
            // lets one observable be subscribed more than once.
            final Call<Object> call = originalCall.clone();
            // Disposal cancels the HTTP call, and the call's cancelled state counts as disposed.
            Disposable disposable = new Disposable() {
                @Override
                public void dispose() {
                    call.cancel();
                }

                @Override
                public boolean isDisposed() {
                    return call.isCanceled();
                }
            };
            observer.onSubscribe(disposable);
            // The observer may dispose inside onSubscribe, and then the request is never sent.
            if (disposable.isDisposed()) {
                return;
            }
            boolean terminated = false;
            try {
                // Blocks the subscribing thread until the answer arrives, so subscription must
                // happen off the main thread.
                Response<Object> response = call.execute();
                if (!response.isSuccessful()) {
                    // Thrown into the catch below, which passes it to onError.
                    throw new HttpException(response);
                }
                Object body = response.body();
                // For any other type, a 200 answer with no body completes without an item.
                if (body == null && responseType == String.class) {
                    body = "";
                }
                if (body != null && !disposable.isDisposed()) {
                    observer.onNext(body);
                }
                // Marked before onComplete, so an exception thrown by the observer's onComplete
                // goes to RxJavaPlugins and not to a second terminal event.
                if (!disposable.isDisposed()) {
                    terminated = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                // Fatal VM errors are rethrown and not sent to the observer.
                Exceptions.throwIfFatal(t);
                if (terminated) {
                    RxJavaPlugins.onError(t);
                } else if (!disposable.isDisposed()) {
                    // After disposal an error is dropped. This covers the IOException that
                    // cancelling a running call causes.
                    observer.onError(t);
                }
            }
        }
    }
}
