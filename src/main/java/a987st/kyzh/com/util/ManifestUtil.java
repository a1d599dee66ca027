/*
 * Returns the app's meta-data entry "CHANNEL" as text. It gives an empty string when there is no
 * meta-data, no such key, or the package cannot be found.
 */
package a987st.kyzh.com.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Reads the game's channel from the manifest's meta-data "CHANNEL". */
public class ManifestUtil {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            // String.valueOf turns a value stored as a number into text as well, so 5 becomes "5".
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
