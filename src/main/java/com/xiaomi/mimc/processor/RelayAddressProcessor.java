/*
 * Runs as a background thread that asks the resolver for the relay domain's addresses. It stores
 * the matching address list as a string on the user and writes it to the user's cache file under
 * the key "mimcRelayAddress". If the resolver returns null, it logs a warning and changes nothing.
 */
package com.xiaomi.mimc.processor;

import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.RTSUtils;
import com.xiaomi.mimc.common.ResolverClient;
import com.xiaomi.mimc.json.JSONArray;
import com.xiaomi.msg.logger.MIMCLog;

import java.util.HashMap;
import java.util.Map;

public class RelayAddressProcessor extends Thread {

    private final static String TAG = "RelayAddressProcessor";
    private MIMCUser mimcUser;

    public RelayAddressProcessor(MIMCUser mimcUser) {
        this.mimcUser = mimcUser;
    }

    @Override
    public void run() {
        //Get relayAddress From Resolver.
        MIMCLog.i(TAG, "RelayAddressProcessor start");
        ResolverClient resolverClient = new ResolverClient();
        HashMap<String, JSONArray> rangeAddresses = resolverClient.getAddressFromResolver(mimcUser.getResolverUrl(), mimcUser.getRelayDomain());
        if (null == rangeAddresses) {
            MIMCLog.w(TAG, "RelayAddressProcessor getIpByResolver rangeAddresses is null.");
            return;
        }

        for (Map.Entry m : rangeAddresses.entrySet()) {
            // Only the entry whose key equals the user's relay domain is used, and all other
            // resolved domains are ignored.
            if (m.getKey().equals(mimcUser.getRelayDomain())) {
                // The JSONArray's string form is what gets stored and cached.
                String rangeAddress = m.getValue().toString();
                mimcUser.setRelayAddress(rangeAddress);
                RTSUtils.writePairs(mimcUser.getCachePath(),mimcUser.getCacheFileName(),"mimcRelayAddress",rangeAddress);
                MIMCLog.i(TAG, String.format("RelayAddressProcessor.run get relay address from resolver, rangeAddress:%s", rangeAddress));
            }
        }
    }
}
