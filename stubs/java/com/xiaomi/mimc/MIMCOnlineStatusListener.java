// Stand-in for the Xiaomi MIMC chat SDK's online status listener (no served package).
package com.xiaomi.mimc;

import com.xiaomi.mimc.common.MIMCConstant;

/**
 * Hears each change of a user's online status, with what caused it.
 */
public interface MIMCOnlineStatusListener {

    void statusChange(MIMCConstant.OnlineStatus status, String type, String reason, String desc);
}
