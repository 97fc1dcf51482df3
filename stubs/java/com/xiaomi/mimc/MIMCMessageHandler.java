// Stand-in for the Xiaomi MIMC chat SDK's message handler (no served package).
package com.xiaomi.mimc;

import java.util.List;

/**
 * Receives a user's incoming messages, the service's acks of sent ones and send timeouts. The
 * stand-in carries one-to-one messages only, so the group callbacks are never called.
 */
public interface MIMCMessageHandler {

    void handleMessage(List<MIMCMessage> packets);

    void handleGroupMessage(List<MIMCGroupMessage> packets);

    void handleUnlimitedGroupMessage(List<MIMCGroupMessage> packets);

    void handleServerAck(MIMCServerAck serverAck);

    void handleSendMessageTimeout(MIMCMessage message);

    void handleSendGroupMessageTimeout(MIMCGroupMessage groupMessage);

    void handleSendUnlimitedGroupMessageTimeout(MIMCGroupMessage groupMessage);
}
