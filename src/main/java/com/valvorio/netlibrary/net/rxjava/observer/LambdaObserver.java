/*
 * Adapts an RxJava Observer to a BaseObserver. The upstream Disposable is held in this
 * AtomicReference, and each terminal signal swaps it for the DISPOSED marker before it calls the
 * BaseObserver, so at most one terminal signal reaches it. Errors thrown by the BaseObserver
 * become onError or go to RxJavaPlugins, and are never thrown upstream.
 */
package com.valvorio.netlibrary.net.rxjava.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands each signal on to a BaseObserver and is the subscription's Disposable: dispose cancels
 * the upstream call.
 */
public final class LambdaObserver<S> extends AtomicReference<Disposable> implements Observer<S>, Disposable {
    private final BaseObserver<S, ?> observer;

    public LambdaObserver(BaseObserver<S, ?> observer) {
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce accepts only the first Disposable; a second one is disposed and reported to
        // RxJavaPlugins.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                observer.onSubscribe(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // d.dispose() cancels the upstream but leaves d in this reference, so isDisposed()
                // is still false and onError below still delivers the failure.
                d.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(S s) {
        if (!isDisposed()) {
            try {
                observer.onNext(s);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                get().dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            // The marker is set before the callback, so any re-entrant onNext or terminal call
            // made from inside it is dropped. lazySet is enough here because the upstream has
            // already ended and needs no cancel.
            lazySet(DisposableHelper.DISPOSED);
            try {
                // BaseObserver.onError ends with its own onComplete.
                observer.onError(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(new CompositeException(e, ex));
            }
        } else {
            // An error that arrives after a terminal signal or a dispose goes to the global
            // handler and is not silently lost.
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                observer.onComplete();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
