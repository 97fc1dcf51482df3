/*
 * Copies the two entries it uses from the result map into fields.
 */
package xyz.calderix.www.bean;

import java.util.Map;

/**
 * 描述: 支付宝支付结果，由 PayTask.payV2 返回的 Map 构造
 */

public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map gives an object whose two getters both return null.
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
