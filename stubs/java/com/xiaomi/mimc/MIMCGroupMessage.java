// Stand-in for the Xiaomi MIMC chat SDK's group message (no served package).
package com.xiaomi.mimc;

/**
 * A group message. The stand-in carries no group messages; the type exists for the handler's
 * group callbacks.
 */
public class MIMCGroupMessage {
}
