/*
 * Delivers a WechatOrder object or an error message to a payment screen.
 */
package xyz.calderix.www.contract;

import xyz.calderix.www.bean.WechatOrder;

public interface WechatPayView {
    public void showError(String message);
    public void showWechatOrder(WechatOrder wechatOrder);
}
