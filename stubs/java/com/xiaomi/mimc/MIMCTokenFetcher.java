// Stand-in for the Xiaomi MIMC chat SDK's token fetcher interface (no served package).
package com.xiaomi.mimc;

/**
 * Asked by {@link MIMCUser#login()} for the token the user logs in with; runs off the main thread.
 */
public interface MIMCTokenFetcher {

    String fetchToken() throws Exception;
}
