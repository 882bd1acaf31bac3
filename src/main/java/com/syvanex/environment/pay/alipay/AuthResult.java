/*
 * Parses the map an authorisation call returns into its status and the result_code taken from the
 * "&"-joined result string. The constructor does all the work and the getters only read; a null
 * map leaves both fields null.
 */
package com.syvanex.environment.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * What AuthTask answers: resultStatus "9000" with resultCode "200" is authorised. The result is
 * "key=value" pairs joined by "&".
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (!TextUtils.isEmpty(result)) {
            // If more than one pair starts with result_code=, the last one wins; an empty result
            // leaves resultCode null.
            for (String pair : result.split("&")) {
                if (pair.startsWith("result_code=")) {
                    resultCode = value(pair.substring("result_code=".length()), removeBrackets);
                }
            }
        }
    }

    private static String value(String raw, boolean removeBrackets) {
        // Strips one pair of surrounding quotes only when asked: "\"200\"" becomes "200", while a
        // lone quote character (length 1) fails the length check and is returned as is.
        if (removeBrackets && raw.startsWith("\"") && raw.endsWith("\"") && raw.length() >= 2) {
            return raw.substring(1, raw.length() - 1);
        }
        return raw;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
