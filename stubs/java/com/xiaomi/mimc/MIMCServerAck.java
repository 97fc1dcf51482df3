// Stand-in for the Xiaomi MIMC chat SDK's server ack (no served package).
package com.xiaomi.mimc;

/**
 * The service's receipt of a sent message, naming it by the packet id sendMessage returned.
 */
public class MIMCServerAck {

    private final String packetId;

    MIMCServerAck(String packetId) {
        this.packetId = packetId;
    }

    public String getPacketId() {
        return packetId;
    }
}
