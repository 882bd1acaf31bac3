/*
 * Converts decimal price strings and integer cent amounts into display strings with BigDecimal and
 * DecimalFormat, rounding half-up. The single-string formatters return a fixed zero string on null
 * or empty input. A non-numeric string makes the BigDecimal constructor throw
 * NumberFormatException.
 */
package com.syvanex.environment.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MathUtil {

    public static BigDecimal getPriceCents(String price) {
        // Example: "12.345" times 100 is 1234.500, which rounds half-up to 1235 cents.
        return new BigDecimal(price).multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP);
    }

    public static String getCourseRate(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0";
        }
        BigDecimal priceDecimal = new BigDecimal(price);
        // Rounds to an integer with no % sign, so "12.5" gives "13".
        priceDecimal = priceDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        DecimalFormat format = new DecimalFormat("0");
        return format.format(priceDecimal);
    }

    public static String getPriceFormat(String price) {
        if (TextUtils.isEmpty(price)) {
            return "¥0";
        }
        BigDecimal priceDecimal = new BigDecimal(price);
        // Rounding happens here, so the pattern never rounds again. Example: "9.995" becomes
        // 10.00, shown as "¥10.00".
        priceDecimal = priceDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        DecimalFormat format = new DecimalFormat("0.00");
        return "¥" + format.format(priceDecimal);
    }

    public static String getPriceFormatNoMark(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }
        BigDecimal priceDecimal = new BigDecimal(price);
        priceDecimal = priceDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(priceDecimal);
    }

    public static String getPriceInt(int price) {
        // Dividing by 100 always gives an exact result, so divide cannot throw. Example: 1999
        // becomes 19.99 and 5 becomes 0.05. The "0.00" pattern pads the output to two decimals, so
        // 100 becomes "¥1.00".
        BigDecimal priceDecimal = new BigDecimal(String.valueOf(price)).divide(new BigDecimal("100"));
        priceDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        DecimalFormat format = new DecimalFormat("0.00");
        return "¥" + format.format(priceDecimal);
    }

    public static String getPriceIntNoMark(int price) {
        // Same conversion as getPriceInt but without the currency sign. Example: 1999 becomes
        // "19.99".
        BigDecimal priceDecimal = new BigDecimal(String.valueOf(price)).divide(new BigDecimal("100"));
        priceDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(priceDecimal);
    }

    public static String addMoney(String price1, String price2) {
        // Neither argument is checked for null or empty. Example: "1.1" plus "2.255" is 3.355,
        // which rounds to "3.36".
        BigDecimal price = new BigDecimal(price1).add(new BigDecimal(price2));
        price = price.setScale(2, BigDecimal.ROUND_HALF_UP);
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(price);
    }
}
