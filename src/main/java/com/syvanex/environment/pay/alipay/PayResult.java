/*
 * Copies resultStatus and result out of the map a payment call returns; a null map leaves both
 * null, and the result string is not parsed here.
 */
package com.syvanex.environment.pay.alipay;

import java.util.Map;

/**
 * What PayTask answers: resultStatus "9000" is paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
