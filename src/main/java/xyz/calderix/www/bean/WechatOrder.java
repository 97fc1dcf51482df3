/*
 * Holds the signed WeChat Pay parameters for an order. The class has only getters, so its values
 * come from a parsed response and are read back unchanged.
 */
package xyz.calderix.www.bean;

/**
 * 描述: 微信支付所需的签名参数
 */

public class WechatOrder {
    private String appid;
    private String partnerId;
    private String prepay_id;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
