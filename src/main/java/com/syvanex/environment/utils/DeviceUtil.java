/*
 * Static device helpers. md5 hashes a string into a lowercase hex digest, getDeviceSerial reads a
 * system property through reflection, and getDeviceId reads ANDROID_ID through the application's
 * content resolver.
 */
package com.syvanex.environment.utils;

import android.provider.Settings;

import com.syvanex.environment.App;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtil {

    public static String md5(String id) {
        MessageDigest messageDigest = null;
        // Returns an empty string if MD5 or UTF-8 is unavailable. A null id throws at getBytes.
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(id.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }

        byte[] byteArray = messageDigest.digest();
        StringBuffer hexValue = new StringBuffer();

        for (byte b : byteArray) {
            int val = b & 0xff;
            // Pads bytes below 16 with a leading zero so that each byte gives exactly two
            // characters. Example: 0x0a becomes "0a", so the 16-byte digest always yields 32
            // characters.
            if (val < 16) {
                hexValue.append("0");
                hexValue.append(Integer.toHexString(val));
            } else {
                hexValue.append(Integer.toHexString(val));
            }
        }
        return hexValue.toString();
    }

    private static String getDeviceSerial() {
        String serial = "";
        try {
            // Calls the hidden SystemProperties.get by reflection. Any failure is swallowed and
            // leaves the empty default.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            //Ignore
        }
        return serial;
    }

    public static String getDeviceId() {
        // Requires App.get() to return the initialised application.
        return Settings.Secure.getString(App.get().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
