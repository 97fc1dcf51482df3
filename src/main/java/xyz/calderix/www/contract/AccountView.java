/*
 * Callbacks through which account logic hands a screen messages, errors, loaded user info, an
 * input reset and a finish signal.
 */
package xyz.calderix.www.contract;

import xyz.calderix.www.bean.UserInfo;

public interface AccountView {
    public void showMessage(String message);
    public void showUserInfo(UserInfo userInfo);
    public void showError(String message);
    public void clearInput();
    public void onFinish();
}
