// Stand-in for the Xiaomi MIMC chat SDK's constants (no served package).
package com.xiaomi.mimc.common;

public class MIMCConstant {

    /** A user's connection state, as its online status listener hears it. */
    public enum OnlineStatus {
        ONLINE,
        OFFLINE
    }
}
