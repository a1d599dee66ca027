/*
 * Looks up resource ids by name through Resources.getIdentifier, which returns 0 when no such
 * resource exists. Each public method only fixes the resource type.
 */
package a987st.kyzh.com.util;

import android.content.Context;

/** Resource ids by name, from the resources of the app the SDK runs in. */
public class CPResourceUtil {
    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getColorId(Context context, String name) {
        return get(context, name, "color");
    }

    public static int getStyleId(Context context, String name) {
        return get(context, name, "style");
    }

    public static int getDrawableId(Context context, String name) {
        return get(context, name, "drawable");
    }

    private static int get(Context context, String name, String type) {
        // Using the context's own package name means names are resolved in the app that bundles
        // this code.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
