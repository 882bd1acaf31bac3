package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in for Alipay's PayTask, a payment service that is not rebuilt here. A payment
 * answers unpaid (resultStatus "6001", not "9000"), unless a test's own call has set the answer.
 */
public class PayTask {
    private static Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    /**
     * For tests: the result the next payments answer with; null to answer unpaid again.
     */
    public static void setAnswer(Map<String, String> result) {
        answer = result;
    }

    /**
     * Ignores orderInfo and shows nothing; Alipay's payV2 runs a real payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
