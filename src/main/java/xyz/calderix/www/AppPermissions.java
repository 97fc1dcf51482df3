/*
 * Holds the custom push-receive permission name as a shared string constant.
 */
package xyz.calderix.www;

public final class AppPermissions {
    public static final class PushPermission {
        public static final String MIPUSH_RECEIVE_PERMISSION = "xyz.calderix.www.permission.MIPUSH_RECEIVE";
    }
}
