package com.kk.dict.bean;

import java.util.Map;

/**
 * The map the Alipay cashier returns: "resultStatus" ("9000" paid, "6001" cancelled by the user,
 * other codes failed or pending) and "result", the signed text to check with the server.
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
