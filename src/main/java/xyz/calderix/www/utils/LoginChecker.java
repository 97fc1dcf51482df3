/*
 * Reports a user as logged in when the stored user info holds a non-empty user id.
 */
package xyz.calderix.www.utils;

import android.text.TextUtils;

public class LoginChecker {
    public static boolean isLoggedIn() {
        // 判断登录状态
        if(!TextUtils.isEmpty(AppPreferences.getInstance().getUserInfo().getUserId()))
            return true;

        return false;
    }
}
