// Stand-in for the Xiaomi MIMC chat SDK's one-to-one message (no served package).
package com.xiaomi.mimc;

/**
 * One message from one account to another, with its opaque payload.
 */
public class MIMCMessage {

    private final String packetId;
    private final String fromAccount;
    private final String toAccount;
    private final byte[] payload;

    MIMCMessage(String packetId, String fromAccount, String toAccount, byte[] payload) {
        this.packetId = packetId;
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
        this.payload = payload;
    }

    String getPacketId() {
        return packetId;
    }

    String getToAccount() {
        return toAccount;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public byte[] getPayload() {
        return payload;
    }
}
