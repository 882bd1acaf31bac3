/*
 * Callback with one method, run once a permission request has been granted.
 */
package com.syvanex.environment.listener;

public interface PermissionSuccessListener {

    void successGet();
}
