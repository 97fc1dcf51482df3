// Stand-in for the Xiaomi MIMC chat SDK's cache file helper (no served package).
package com.xiaomi.mimc.common;

import com.xiaomi.msg.logger.MIMCLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class RTSUtils {

    private static final String TAG = "RTSUtils";

    /**
     * Stores key=value in the cache file path/fileName (a properties file), keeping its other
     * pairs; creates the directory and file when missing.
     */
    public static synchronized boolean writePairs(String path, String fileName, String key, String value) {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            MIMCLog.w(TAG, "writePairs cannot create " + dir);
            return false;
        }
        File file = new File(dir, fileName);
        Properties pairs = new Properties();
        try {
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    pairs.load(in);
                }
            }
            pairs.setProperty(key, value);
            try (OutputStream out = new FileOutputStream(file)) {
                pairs.store(out, null);
            }
            return true;
        } catch (IOException e) {
            MIMCLog.w(TAG, "writePairs failed on " + file + ": " + e);
            return false;
        }
    }
}
