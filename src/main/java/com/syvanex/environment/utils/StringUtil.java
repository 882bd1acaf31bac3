/*
 * Computes an age in whole years from a "yyyy-MM-dd" birthday compared with today's date.
 */
package com.syvanex.environment.utils;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * Text helpers.
 */
public class StringUtil {

    /**
     * Whole years since a "yyyy-MM-dd" birthday; 0 when there is none.
     */
    public static int getAgeByBirth(String birthday) {
        // Guards the substrings below; a text with non-digits at those places still throws
        // NumberFormatException.
        if (TextUtils.isEmpty(birthday) || birthday.length() < 10) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int year = Integer.parseInt(birthday.substring(0, 4));
        int month = Integer.parseInt(birthday.substring(5, 7));
        int day = Integer.parseInt(birthday.substring(8, 10));
        // First the difference of years. It is cut by one when this year's birthday has not come
        // yet: born in month 8, day 15, and today is month 8, day 14, so one is taken off.
        int age = now.get(Calendar.YEAR) - year;
        // Calendar.MONTH counts from 0, hence the +1 to compare with the text's 1-based month.
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (thisMonth < month || (thisMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        // A birthday in the future gives 0 instead of a negative age.
        return Math.max(age, 0);
    }
}
