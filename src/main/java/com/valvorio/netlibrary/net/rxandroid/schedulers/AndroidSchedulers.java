/*
 * Exposes RxAndroid's main-thread scheduler under this library's package, so callers need not
 * import RxAndroid themselves.
 */
package com.valvorio.netlibrary.net.rxandroid.schedulers;

import io.reactivex.Scheduler;

/**
 * The Android main thread, from RxAndroid.
 */
public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
