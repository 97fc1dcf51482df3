/*
 * Shows user info, signals a sent code, and hides loading.
 */
package xyz.calderix.www.contract;

import xyz.calderix.www.bean.UserInfo;

public interface UserInfoView {
    public void showUserInfo(UserInfo userInfo);
    public void showCodeSent();
    public void hideLoading();
}
