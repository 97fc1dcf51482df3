// Stand-in for the Xiaomi MIMC chat SDK's logger (no served package): logs through java.util.logging.
package com.xiaomi.msg.logger;

import java.util.logging.Logger;

public class MIMCLog {

    public static void i(String tag, String msg) {
        Logger.getLogger(tag).info(msg);
    }

    public static void w(String tag, String msg) {
        Logger.getLogger(tag).warning(msg);
    }
}
