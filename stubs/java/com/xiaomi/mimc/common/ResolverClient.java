// Stand-in for the Xiaomi MIMC chat SDK's resolver client (no served package).
package com.xiaomi.mimc.common;

import com.xiaomi.mimc.json.JSONArray;
import com.xiaomi.msg.logger.MIMCLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * Looks up the addresses of a domain. The stand-in's resolver is the system's name resolution, so
 * the resolver URL only names it.
 */
public class ResolverClient {

    private static final String TAG = "ResolverClient";

    /**
     * @return domain mapped to its addresses, e.g. {"localhost": ["127.0.0.1"]}, or null when the
     * domain does not resolve
     */
    public HashMap<String, JSONArray> getAddressFromResolver(String resolverUrl, String domain) {
        try {
            JSONArray addresses = new JSONArray();
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                addresses.put(address.getHostAddress());
            }
            HashMap<String, JSONArray> result = new HashMap<>();
            result.put(domain, addresses);
            return result;
        } catch (UnknownHostException e) {
            MIMCLog.w(TAG, "getAddressFromResolver " + resolverUrl + " cannot resolve " + domain + ": " + e);
            return null;
        }
    }
}
