// Stand-in for the Xiaomi push SDK's client (no served package). There is no push service on this
// machine, so setting or unsetting the push account registers nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void setUserAccount(Context context, String userAccount, String category) {
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
    }
}
