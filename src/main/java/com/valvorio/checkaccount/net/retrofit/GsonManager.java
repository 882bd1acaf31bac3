/*
 * Gives one Gson instance to the whole program; the private constructor keeps the class from being
 * created.
 */
package com.valvorio.checkaccount.net.retrofit;

import com.google.gson.Gson;

public final class GsonManager {
    private static final Gson GSON = new Gson();

    private GsonManager() {
    }

    public static Gson defaultGson() {
        return GSON;
    }
}
