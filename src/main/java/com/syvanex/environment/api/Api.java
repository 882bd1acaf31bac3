/*
 * Creates implementations of the API interfaces through XYRetrofit.getInstance().create.
 */
package com.syvanex.environment.api;

import com.syvanex.environment.retrofit.XYRetrofit;

public abstract class Api {
    public static <T> T getService(Class<T> tClazz) {
        return XYRetrofit.getInstance().create(tClazz);
    }
}
