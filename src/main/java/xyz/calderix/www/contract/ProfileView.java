/*
 * Shows a user's info and signals that a code was sent.
 */
package xyz.calderix.www.contract;

import xyz.calderix.www.bean.UserInfo;

public interface ProfileView {
    public void showUserInfo(UserInfo userInfo);
    public void showCodeSent();
}
