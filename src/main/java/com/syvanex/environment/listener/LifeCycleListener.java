package com.syvanex.environment.listener;

import android.os.Bundle;

/**
 * Hears the lifecycle of the activity or fragment it is set on.
 */
public interface LifeCycleListener {

    /**
     * These mirror the Activity callbacks. Fragments have no onRestart, so on a fragment that
     * method may never be called.
     */
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
