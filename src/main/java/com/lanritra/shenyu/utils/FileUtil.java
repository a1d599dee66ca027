package com.lanritra.shenyu.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The SDK's files in assets: the settings file and the resource package.
 */
public class FileUtil {

    /** The settings file in assets (java.util.Properties format). */
    public static final String CONFIG_FILE = "sdk_config.properties";

    /**
     * A value from the settings file in assets, or null when the file or key is missing.
     */
    public static String getStrConfigFassets(Context context, String key) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtil.i("settings file missing: " + e);
            return null;
        }
        return properties.getProperty(key);
    }

    /**
     * Copies an asset to the path given, making its folders.
     */
    public static void assetFile2sd(Context context, String assetName, String path) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
