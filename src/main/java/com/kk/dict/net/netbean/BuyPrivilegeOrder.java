package com.kk.dict.net.netbean;

/**
 * A created order: its number and the parameters the chosen pay type needs (a WeChat prepay or a
 * QR code to scan).
 */
public class BuyPrivilegeOrder {
    private String orderNo;
    private PayParamBean payParam;

    public String getOrderNo() {
        return orderNo;
    }

    public PayParamBean getPayParam() {
        return payParam;
    }

    public static class PayParamBean {
        private String body;
        private String nonceStr;
        private String paySign;
        private String paytype;
        private String prepayId;
        private String qrcode;
        private String timeStamp;

        public String getBody() {
            return body;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPaySign() {
            return paySign;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getTimeStamp() {
            return timeStamp;
        }
    }
}
