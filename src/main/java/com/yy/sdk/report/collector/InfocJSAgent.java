/*
 * Exposes a JavaScript object named "duowanreport" in a WebView so that page scripts can report
 * events through YYReportAgent. The constructor enables JavaScript and registers a JsMethod
 * instance. Each call from the page first checks the event id. It then parses an optional JSON
 * object string into ExtraInfo pairs and forwards the event to YYReportAgent, with extras or
 * without them. The Context given at construction is used for every forwarded call.
 */
package com.yy.sdk.report.collector;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.yy.sdk.report.YYReportAgent;
import com.yy.sdk.report.entity.ExtraInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InfocJSAgent {
    /**
     * Values treated as missing: the text "undefined" and the two-character string of double
     * quotes.
     */
    private static final String UNDEFINED = "undefined";
    private static final String EMPTY = "\"\"";
    private static final String JS_INTERFACE = "duowanreport";

    class JsMethod {
        /**
         * Without this annotation, the method cannot be called from JavaScript on API level 17 and
         * later.
         */
        @JavascriptInterface
        public void onEvent(String eventId, String eventDesc, String hashMap) {
            if (isParamLegal(eventId)) {
                // hashMap is expected as JSON object text such as {"k":"v"}; a missing or unusable
                // value sends the event without extras.
                if (isParamLegal(hashMap)) {
                    HashMap<String, String> map = convertJsonStringToHashMap(hashMap);
                    // An empty map means either malformed JSON or an empty object, and both fall
                    // back to the call without extras.
                    if (map.size() > 0) {
                        ExtraInfo[] extras = new ExtraInfo[map.size()];
                        int index = 0;
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            // Extras follow HashMap iteration order, not the key order of the JSON
                            // text.
                            extras[index++] = new ExtraInfo(entry.getKey(), entry
                                    .getValue());
                        }
                        YYReportAgent.onEvent(mContext, eventId, eventDesc,
                                extras);
                    } else {
                        YYReportAgent.onEvent(mContext, eventId, eventDesc);
                    }
                } else {
                    YYReportAgent.onEvent(mContext, eventId, eventDesc);
                }
            }

        }

        @JavascriptInterface
        public void onEventBegin(String eventId) {
            if (isParamLegal(eventId)) {
                YYReportAgent.onEventBegin(mContext, eventId);
            }

        }

        @JavascriptInterface
        public void onEventEnd(String eventId, String eventDesc, String hashMap) {
            if (isParamLegal(eventId)) {
                if (isParamLegal(hashMap)) {
                    HashMap<String, String> map = convertJsonStringToHashMap(hashMap);
                    if (map.size() > 0) {
                        ExtraInfo[] extras = new ExtraInfo[map.size()];
                        int index = 0;
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            extras[index++] = new ExtraInfo(entry.getKey(),
                                    entry.getValue());
                        }
                        YYReportAgent.onEventEnd(mContext, eventId, eventDesc,
                                extras);
                    } else {
                        YYReportAgent.onEventEnd(mContext, eventId, eventDesc);
                    }
                } else {
                    YYReportAgent.onEventEnd(mContext, eventId, eventDesc);
                }
            }

        }

        private boolean isParamLegal(String param) {
            // TextUtils.isEmpty covers both null and "".
            if (TextUtils.isEmpty(param) || EMPTY.equals(param)
                    || UNDEFINED.equals(param)) {
                return false;
            }
            return true;
        }

        /**
         * Each value is read with getString, so {"a":1} yields "a" mapped to "1"; text that fails
         * to parse yields an empty map.
         */
        private HashMap<String, String> convertJsonStringToHashMap(String json) {
            HashMap<String, String> map = new HashMap<String, String>();
            try {
                JSONObject jsonObj = new JSONObject(json);
                Iterator<String> it = jsonObj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    map.put(key, jsonObj.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return map;
        }

        /**
         * Returns the parsed number as text, or "-1" when parsing fails: "250" gives "250", while
         * "abc" or null gives "-1".
         */
        private String convertStringToLong(String dur) {
            long duration = -1;
            try {
                duration = Long.valueOf(dur);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return String.valueOf(duration);
        }
    }

    private Context mContext;
    private JsMethod mJsMethod;

    public InfocJSAgent(Context context, WebView webView) {
        mContext = context;
        WebSettings settings = webView.getSettings();
        // Scripts must be enabled, or the page can never call the registered interface.
        settings.setJavaScriptEnabled(true);
        mJsMethod = new JsMethod();
        // Page scripts reach the methods as window.duowanreport, for example
        // duowanreport.onEventBegin("id").
        webView.addJavascriptInterface(mJsMethod, JS_INTERFACE);
    }
}
